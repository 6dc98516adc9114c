/*
 * Posts a snapshot of the pending callback reports in one call. On success it removes that
 * snapshot from the stored list; on failure it asks for a retry.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.internal.CallbackReportHolderProvider
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy

/**
 * Posts the pending callback reports; those sent are dropped from the pending list.
 */
class CallbackReportPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("CallbackReportPoster", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val poster = CallbackReportHolderProvider.provide()
        // The copy means reports added while the call is in flight stay pending, because only the
        // copied ones are removed.
        val reports = ArrayList(poster.pendingReports)
        // With nothing pending, the task succeeds without any network call.
        if (reports.isEmpty()) return result.success()
        callBy(
            poster.repository.dataApiService.postCallbackReports(reports),
            { poster.pendingReports.removeAll(reports); result.success() },
            { result.retry() }
        )
    }
}
