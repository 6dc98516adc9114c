/*
 * Ends a WorkManager task run as failed: logs "Failure" through the task, then completes the
 * future with Result.failure(), so the run is not retried.
 */
package ir.tapsell.mediation.core.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

internal class FailureResultAction(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        task.logResult("Failure")

        completer.set(ListenableWorker.Result.failure())
    }
}
