/*
 * Maps a report-sending outcome onto a task result. A successful send completes the task, while a
 * failed one logs a debug message and asks for a retry.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class ReportResultHandler(
    private val result: TaskResult
) : (Boolean) -> Unit {

    override fun invoke(sent: Boolean) {
        if (sent)
            result.success()
        else {
            Tlog.debug(
                LogTag.T_MEDIATOR,
                LogTag.T_REPORT,
                "Scheduling a retry for sending reports due to failure."
            )
            result.retry()
        }
    }
}
