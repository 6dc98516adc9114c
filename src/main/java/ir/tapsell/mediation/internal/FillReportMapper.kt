package ir.tapsell.mediation.internal

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

/**
 * Turns a finished request into a fill report, taking request fields from requestInfo.
 */
internal class FillReportMapper(
    private val reportManager: ReportManager
) : (RequestResult) -> Unit {

    override fun invoke(result: RequestResult) {
        with(result.requestInfo) {
            reportManager.addReport(
                Report.Fill(
                    requestId = requestId,
                    zoneId = zoneId,
                    configId = configId,
                    connectionType = connectionType,
                    networkName = result.filledNetwork,
                    subNetworkId = result.filledSubNetwork,
                    networkLatency = result.latency,
                    requestTime = requestTime,
                    waterfallResult = result.waterfallResult,
                    adFillStatus = if (result.filled) AdFillStatus.FILLED else AdFillStatus.FAILURE,
                )
            )
        }
    }
}
