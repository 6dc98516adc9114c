package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.LifecycleState

class LifecycleStates {
    val primaryState = LifecycleState()
    /** Completed once the default waterfalls are stored. */
    internal val secondaryState = LifecycleState()

    /**
     * Waits on the secondary state, not on the public primaryState.
     */
    fun waitFor(todo: LifecycleTodo) {
        secondaryState.wait(todo)
    }
}
