/*
 * Turns a finished ad request result into a fill report and passes it to the report manager.
 * Request identity, config, connection type, waterfall id and request time come from the result's
 * static info. The filled network, latency, per-network fill responses and the filled flag come
 * from the result itself.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class FillReportMapper(
    private val reportManager: ReportManager
) : (RequestResult) -> Unit {

    override fun invoke(result: RequestResult) {
        // Inside this block, unqualified names such as requestId and zoneId resolve against
        // staticInfo, while result fields are named explicitly.
        with(result.staticInfo) {
            reportManager.addReport(
                Report.Fill(
                    requestId = requestId,
                    zoneId = zoneId,
                    configId = configId,
                    connectionType = connectionType,
                    adNetwork = result.filledNetwork,
                    subNetwork = result.filledSubNetwork,
                    requestResponseLatency = result.responseLatency,
                    time = requestTime,
                    waterfallId = waterfallId,
                    fillResponse = result.waterfallResult.map { it.state.toFillResponse(it.name) },
                    result = if (result.filled) AdFillStatus.FILLED else AdFillStatus.FAILURE,
                )
            )
        }
    }
}
