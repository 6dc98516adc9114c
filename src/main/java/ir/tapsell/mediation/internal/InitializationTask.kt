/*
 * Runs as a lifecycle step. It reads the ad network configs from the repository and starts one
 * adapter's initialization with a callback that carries the config's timeout.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Initializes one adapter with its network's config once the configs are in. A network without a
 * config is not initialized.
 */
internal class InitializationTask(
    private val initializer: AdapterInitializer<*>,
    private val context: Context
) : LifecycleTodo {
    override fun invoke() {
        val config = AdNetworkRepositoryProvider.getRepository().adNetworkConfigs[initializer.adNetwork]
        if (config == null) {
            Tlog.warn(LogTag.T_MEDIATOR, "No config was received for the ad network, it is not initialized", "Ad Network" to initializer.adNetwork.name)
            return
        }
        // The callback is created before initialize, so a thrown exception can still be reported
        // through it.
        val callback = AdapterInitRequestCallback(initializer, config.timeout)
        try {
            initializer.initialize(context, config, callback)
        } catch (e: Exception) {
            // A null exception message falls back to toString, so the failure always has some
            // text.
            callback.onFailure(e.message ?: e.toString())
        }
    }
}
