package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.LifecycleState

/**
 * Registers ad listeners.
 *
 * @property adStateNotifier The adStateNotifier used for registering ad events.
 */
internal class AdListenerRegistrar(val stateNotifier: AdStateNotifier) {

    /**
     * Registers ad listeners.
     *
     * @param id The id of the ad.
     * @param listener The adapter ad state listener.
     */
    fun register(id: String, listener: AdapterAdStateListener): Unit = stateNotifier.run {
        // One LifecycleState per ad id; a repeated id reuses the existing state instead of
        // replacing it.
        val state = destroyListeners.getOrPut(id, ::LifecycleState)
        // The impression callback is deferred until that state fires.
        state.wait { cpuExecutor { listener.onAdImpression() } }
        // Clicks and failures go through addListener keyed by id; every callback is posted to the
        // CPU executor.
        addListener(clickListeners, id) { cpuExecutor { listener.onAdClicked() } }
        addListener(failedListeners, id) { failedAdInfo ->
            cpuExecutor { listener.onAdFailed(failedAdInfo.message) }
        }
    }
}
