/*
 * Worker task registered as "sentryReport". It looks up the sentry component when it runs, posts
 * one event and settles the TaskResult from the call's outcome.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.sentry.di.SentryComponent

/**
 * The periodic report: posts one INFO event carrying the registered providers' data.
 */
internal class SentryReportTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("sentryReport", context, workerParameters) {

    /**
     * Throws TapsellException when no sentry component is registered. A successful post marks
     * success and a failed one marks retry.
     */
    override fun perform(result: TaskResult) {
        val component = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Sentry component instance in Sentry report task")
        component.sentryLogHandler().eventPoster
            .postEvent("Periodic report", LogLevel.INFO, emptyMap(), null)
            .callBy({ result.success() }, { result.retry() })
    }
}
