package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.utils.common.days

/**
 * Run on every config update: schedules the periodic report when it is enabled, else cancels it.
 */
internal class ReportConfigListener(private val handler: ReportHandler) : () -> Unit {
    override fun invoke() {
        handler.config.coreConfig.apply {
            // Off by default; the interval defaults to seven days. The cancel name must be the one
            // the periodic task is scheduled under.
            if (getBoolean("sentryReportEnabled", false)) {
                handler.taskScheduler.schedulePeriodicTask(
                    SentryReportTaskOptions(getTime("sentryReportInterval", days(7)))
                )
            } else {
                handler.taskScheduler.cancelTask("tapsell_sentry_report")
            }
        }
    }
}
