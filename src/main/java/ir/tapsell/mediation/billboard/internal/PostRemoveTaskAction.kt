package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Equal for the same hub and id, so the scheduled action can be removed from the scheduler again.
 */
internal data class PostRemoveTaskAction(
    private val hub: TimerHub,
    private val id: String
): () -> Unit {
    override fun invoke() {
        // Removal and running happen together on the UI executor, so a task runs at most once per
        // removal.
        uiExecutor {
            val task = hub.listeners.remove(id)
            task?.let { it.todo?.run() }
        }
    }
}
