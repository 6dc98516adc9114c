/*
 * Base for adapter listeners that turn an ad failure into a failed-impression report built from
 * the fill info. After adding the report, it passes the message to whichever listener the subclass
 * returns from adListener, through uiExecutor.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal abstract class BaseAdReportingListener(
    val fillInfo: AdFillInfo,
    val listener: AdListener?,
    val reporter: ReportManager
) : AdapterAdListener {

    /**
     * May return null, in which case the failure is still reported but no listener is told.
     */
    abstract fun adListener(): AdListener?

    final override fun onAdFailed(message: String) {
        val failure = Report.Impression.Failed(
            requestId = fillInfo.requestId, waterfallId = fillInfo.waterfallId, zoneId = fillInfo.zoneId,
            configId = reporter.config.getConfigId(), connectionType = fillInfo.connectionType,
            adNetwork = fillInfo.adNetwork, subNetwork = fillInfo.subNetwork,
            requestResponseLatency = fillInfo.requestResponseLatency, message = message
        )
        // The report is added before the listener callback is scheduled.
        reporter.addReport(failure)
        adListener()?.also { uiExecutor(AdFailedCallback(it, message)) }
    }
}
