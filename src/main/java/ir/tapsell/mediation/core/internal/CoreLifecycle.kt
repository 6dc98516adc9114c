package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.LifecycleState

/**
 * Released once the first SDK config fetch has ended, successfully or not.
 */
class CoreLifecycle {
    private val configFetchState = LifecycleState()

    /**
     * Called once the first fetch ends, whether or not it succeeded.
     */
    fun configFetchResultCompleted() = configFetchState.complete()

    fun waitForConfigFetchResult(todo: () -> Unit) = configFetchState.wait(todo)
}
