/*
 * Converts refill outcomes into refill reports for the report manager. The config id is taken from
 * the manager's config rather than from the refill data.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class RefillReportMapper(
    private val reportManager: ReportManager
) : (RefillInfo) -> Unit {

    override fun invoke(result: RefillInfo) {

        val configId = reportManager.config.getConfigId()

        // Latency is the sum of the latencies of all responses, with a missing latency counted as
        // zero. For example, responses of 120 ms, none and 80 ms give 200 ms.
        val networkLatency = millis(result.response.sumOf { it.latencyDuration?.toMillis() ?: 0L })

        val adFillStatus =
            if (result.filled) AdFillStatus.FILLED
            else AdFillStatus.FAILURE

        reportManager.addReport(
            Report.Refill(
                requestId = result.requestId,
                zoneId = result.zoneId,
                configId = configId,
                connectionType = result.connectionType,
                adNetwork = result.filledNetwork,
                subNetwork = result.filledSubNetwork,
                requestResponseLatency = networkLatency,
                fillResponse = result.response,
                result = adFillStatus
            )
        )
    }
}
