/*
 * Runs as a scheduled task. It takes a snapshot of the reporter's stored reports, splits it into
 * chunks and posts every chunk at once. Each call is tied to a step index of one
 * MultiStepActionStateHolder, which wraps the task result in ReportResultHandler.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.internal.ReportResultHandler
import ir.tapsell.mediation.internal.ReporterProvider
import ir.tapsell.mediation.internal.ReportsFailedCallback
import ir.tapsell.mediation.internal.ReportsSentCallback
import ir.tapsell.mediation.internal.RequestCompletionAction
import ir.tapsell.mediation.internal.ResponseBodyHandler
import ir.tapsell.mediation.internal.StepFailureAction

/**
 * Posts the stored reports to the server in steps of at most [STEP_SIZE]; each step's reports
 * leave storage once the server accepts them, and a failed step makes the task retry.
 */
class ReportPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("ReportPoster", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val reportManager = ReporterProvider.get()
        // toList copies the stored reports, so reports added while posting wait for a later run;
        // 250 reports give chunks of 100, 100 and 50.
        val steps = reportManager.storedReports.toList().chunked(STEP_SIZE)
        // With nothing stored, the task succeeds without making any call.
        if (steps.isEmpty()) return result.success()
        val stateHolder = MultiStepActionStateHolder(steps.size, ReportResultHandler(result))
        // A success passes through ResponseBodyHandler and ReportsSentCallback to
        // RequestCompletionAction with the chunk's ids, and a failure reaches StepFailureAction;
        // both report to the holder under this index.
        steps.forEachIndexed { index, reports ->
            reportManager.networkRepository.service
                .postReports(TapsellInternals.getMediationApplicationId(), reports)
                .callBy(
                    callSuccess = ResponseBodyHandler(ReportsSentCallback(reports,
                        RequestCompletionAction(reportManager, reports.map { it.id }, stateHolder, index))),
                    callFailure = ReportsFailedCallback(StepFailureAction(stateHolder, index))
                )
        }
    }

    companion object {
        const val STEP_SIZE = 100
    }
}
