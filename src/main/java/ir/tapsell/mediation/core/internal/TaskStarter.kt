/*
 * Starts a BasicTapsellTask run: logs a trace entry, builds the success, retry and failure actions
 * around one completer, and passes them to task.perform, whose outcome callback completes the
 * future.
 */
package ir.tapsell.mediation.core.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class TaskStarter(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        // Attempt is logged one-based because runAttemptCount starts at zero.
        Tlog.trace(
            LogTag.T_TASK,
            "Task ${task.taskName} started",
            "Work Id" to task.id.toString(),
            "Unique Name" to task.inputData.getString("%task_name"),
            "Attempt" to task.runAttemptCount + 1
        )
        val successAction = SuccessResultAction(
            task, completer
        )
        val failureAction = FailureResultAction(
            task, completer
        )
        // The failure action is reused as the fallback, so reaching the attempt limit ends the run
        // exactly as a direct failure does.
        val retryOrFail = RetryOrFailAction(
            task = task,
            onMaxRetriesFailure = failureAction,
            completer = completer
        )
        task.perform(
            TaskResult(
                onSuccess = successAction,
                onRetry = retryOrFail,
                onFailure = failureAction
            )
        )
    }
}
