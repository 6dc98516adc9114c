/*
 * Handles a task's retry request: it completes the future with Result.retry(), or at the attempt
 * limit hands over to onMaxRetriesFailure.
 */
package ir.tapsell.mediation.core.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

internal class RetryOrFailAction(
    private val task: BasicTapsellTask,
    private val onMaxRetriesFailure: () -> Unit,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        // -1 means no limit. runAttemptCount starts at 0, so with a limit of 5 the fifth run
        // (4+1=5) fails instead of retrying.
        if (task.inputData.getInt(
                "%max_attempts_count",
                -1
            ) != -1 && task.runAttemptCount + 1 >= task.inputData.getInt(
                "%max_attempts_count",
                -1
            )
        ) {
            // This branch does not set the completer, so onMaxRetriesFailure must complete it.
            task.onMaximumRetriesReached()
            onMaxRetriesFailure()
            return
        }

        task.logResult("Retry")

        completer.set(ListenableWorker.Result.retry())
    }
}
