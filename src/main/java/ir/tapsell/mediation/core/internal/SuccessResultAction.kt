/*
 * Ends a WorkManager task run as successful: logs "Success" through the task, then completes the
 * future with Result.success(), which finishes this run.
 */
package ir.tapsell.mediation.core.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

internal class SuccessResultAction(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        task.logResult("Success")
        completer.set(ListenableWorker.Result.success())
    }
}
