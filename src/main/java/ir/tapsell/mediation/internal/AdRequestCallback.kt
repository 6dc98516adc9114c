/*
 * Guards an initialization listener so that at most one of its two abstract handlers runs.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes the first of success, failure and the timeout (a failure after the given time); later ones
 * are dropped.
 */
abstract class AdRequestCallback(timeout: Time) : AdNetworkInitializationListener {
    /**
     * Changed only by compareAndSet, so answers arriving on different threads still let just one
     * through.
     */
    private val completed = AtomicBoolean(false)

    init {
        // The timeout is scheduled during construction, so the countdown starts when the callback
        // is created.
        cpuExecutor(timeout, TimeoutAction(this))
    }

    final override fun onSuccess(registry: AdapterRegistry) {
        if (completed.compareAndSet(false, true)) onInitialized(registry)
    }

    final override fun onFailure(message: String) {
        if (completed.compareAndSet(false, true)) onInitializationFailed(message)
    }

    abstract fun onInitialized(registry: AdapterRegistry)

    abstract fun onInitializationFailed(message: String)
}
