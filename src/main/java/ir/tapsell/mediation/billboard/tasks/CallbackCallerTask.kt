/*
 * Empties the queue of pending callback URLs. It sends each URL through the repository and stores
 * a report with the send's success flag in the shared report poster.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.internal.AdCallbackDispatcherProvider
import ir.tapsell.mediation.billboard.internal.BillboardRepositoryProvider
import ir.tapsell.mediation.billboard.internal.CallbackReportHolderProvider
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

/**
 * Calls the pending callback URLs and records a report of each call.
 */
class CallbackCallerTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("CallbackCaller", context, workerParameters) {

    override suspend fun perform(): CoroutineTapsellTask.TaskResult {
        val pending = AdCallbackDispatcherProvider.provide().pendingCalls
        while (true) {
            // Each URL is taken off the queue before it is sent, so a failed send is not retried
            // here; it is only reported as failed.
            val url = pending.poll() ?: break
            val result = BillboardRepositoryProvider.provideBillboardRepository().sendReport(url)
            // Adding a report also emits on the poster's relay.
            CallbackReportHolderProvider.provide().add(UrlCallbackReport(url, result.isSuccess))
        }
        // The task reports success even when individual sends failed.
        return CoroutineTapsellTask.TaskResult.Success
    }
}
