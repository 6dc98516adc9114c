/*
 * Each invocation, regardless of its argument, schedules the shared report poster task through the
 * report manager's scheduler.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.report.ReportManager

internal class ReportSendScheduler(
    private val reportManager: ReportManager
) : (Boolean) -> Unit {

    override fun invoke(isFilled: Boolean) {
        reportManager.taskScheduler.scheduleTask(ReportPosterOptions.instance)
    }
}
