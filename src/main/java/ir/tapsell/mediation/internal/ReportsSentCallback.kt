package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.report.Report

/**
 * Logs how many reports of each type were sent, then invokes the callback.
 */
class ReportsSentCallback(
    private val reports: List<Report>,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Reports are grouped by runtime class simple name, so the log shows one count per report
        // type, e.g. {Clicked=2, Verified=1}.
        val grouped = reports.groupBy { it::class.simpleName }
        Tlog.debug(
            LogTag.T_MEDIATOR, LogTag.T_REPORT,
            "Reports were successfully sent.", "Count" to grouped.mapValues { it.value.size }
        )
        // The wrapped callback runs only after the log line is written.
        callback()
    }
}
