/*
 * On every call, whatever the boolean, asks the report manager's task scheduler to schedule the
 * report poster task.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.report.ReportManager

internal class ReportResendScheduler(
    private val reportManager: ReportManager
) : (Boolean) -> Unit {

    override fun invoke(isFilled: Boolean) {
        reportManager.taskScheduler.scheduleTask(ReportPosterOptions.instance)
    }
}
