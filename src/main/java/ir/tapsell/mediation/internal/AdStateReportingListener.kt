/*
 * Receives click, impression and revenue events from an ad network adapter and records each one as
 * a report built from the fill info. Clicks and impressions are also forwarded to the state
 * listener. Creating an instance registers an impression for the fill with the reporter before any
 * event is handled. Each report is added directly, while the listener call is wrapped in a
 * callback object and handed to uiExecutor. Failures are handled by the base class, which reaches
 * the same listener through adListener.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal abstract class AdStateReportingListener(
    fillInfo: AdFillInfo,
    val stateListener: AdStateListener?,
    reporter: ReportManager
) : BaseAdReportingListener(fillInfo, stateListener, reporter), AdapterAdStateListener {

    /**
     * Registers the impression as soon as the listener is built, so it comes before any adapter
     * event.
     */
    init {
        reporter.addImpression(fillInfo)
    }

    override fun adListener(): AdListener? = adStateListener()

    /**
     * Subclasses may override this to supply another listener; clicks, impressions and failures
     * all go to whatever it returns, and null skips the callback.
     */
    open fun adStateListener(): AdStateListener? = stateListener

    /**
     * Revenue is only reported; no listener is called for it.
     */
    final override fun onPaidEvent(revenue: AdRevenue) {
        reporter.addReport(
            Report.Revenue(
                requestId = fillInfo.requestId, waterfallId = fillInfo.waterfallId, zoneId = fillInfo.zoneId,
                configId = reporter.config.getConfigId(), connectionType = fillInfo.connectionType,
                adNetwork = fillInfo.adNetwork, subNetwork = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency, revenue = revenue
            )
        )
    }

    final override fun onAdClicked() {
        reporter.addReport(
            Report.Impression.Clicked(
                requestId = fillInfo.requestId, waterfallId = fillInfo.waterfallId, zoneId = fillInfo.zoneId,
                configId = reporter.config.getConfigId(), connectionType = fillInfo.connectionType,
                adNetwork = fillInfo.adNetwork, subNetwork = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency
            )
        )
        adStateListener()?.also {
            uiExecutor(AdClickedCallback(it))
        }
    }

    final override fun onAdImpression() {
        reporter.addReport(
            Report.Impression.Verified(
                requestId = fillInfo.requestId, waterfallId = fillInfo.waterfallId, zoneId = fillInfo.zoneId,
                configId = reporter.config.getConfigId(), connectionType = fillInfo.connectionType,
                adNetwork = fillInfo.adNetwork, subNetwork = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency
            )
        )
        adStateListener()?.also { uiExecutor(AdImpressionCallback(it)) }
    }
}
