package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

/**
 * Reports the result of sending events to the task: success, or a retry on failure.
 */
internal class SendResultHandler(private val result: TaskResult) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A failed send asks the task framework to retry rather than dropping the events.
        if (success) {
            result.success()
        } else {
            Tlog.debug(TAG, EVENT, "Scheduling a retry for sending ad events due to failure.")
            result.retry()
        }
    }
}
