package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.Reporter

/**
 * Adds revenue, click and impression reporting on top of failure reporting.
 */
abstract class AdStateReportingListener(
    fillInfo: AdFillInfo,
    val stateListener: AdStateListener,
    reporter: Reporter
) : BaseAdReportingListener(fillInfo, stateListener, reporter), AdapterAdStateListener {

    /**
     * Registers fillInfo with the reporter as soon as the listener is built, before any event
     * arrives.
     */
    init {
        reporter.trackFillInfo(fillInfo)
    }

    /**
     * Failures go to the same listener as state events, so overriding adStateListener also
     * redirects onAdFailed.
     */
    override fun adListener(): AdListener? = adStateListener()

    /**
     * Subclasses may override this, including to return null, which suppresses app callbacks while
     * reports are still sent.
     */
    open fun adStateListener(): AdStateListener? = stateListener

    /**
     * Revenue is reported only; no app listener is called for paid events.
     */
    final override fun onPaidEvent(revenue: AdRevenue) {
        reporter.report(
            Report.Revenue(
                fillInfo.zoneId, fillInfo.adNetwork, reporter.config.getConfigId(),
                fillInfo.requestResponseLatency, fillInfo.subNetwork, fillInfo.adUnit, fillInfo.adType,
                fillInfo.connectionType, revenue
            )
        )
    }

    final override fun onAdClicked() {
        reporter.report(
            Report.Impression.Clicked(
                fillInfo.zoneId, fillInfo.connectionType, fillInfo.adNetwork,
                reporter.config.getConfigId(), fillInfo.requestResponseLatency, fillInfo.subNetwork,
                fillInfo.adUnit, fillInfo.adType
            )
        )
        // The click is reported first, then the app listener is notified on the UI executor.
        adStateListener()?.also {
            uiExecutor(AdClickedCallback(it))
        }
    }

    final override fun onAdImpression() {
        reporter.report(
            Report.Impression.Verified(
                fillInfo.zoneId, fillInfo.connectionType, fillInfo.adNetwork,
                reporter.config.getConfigId(), fillInfo.requestResponseLatency, fillInfo.subNetwork,
                fillInfo.adUnit, fillInfo.adType
            )
        )
        // Like clicks, the verified impression is reported before the listener is called on the UI
        // executor.
        adStateListener()?.also { uiExecutor(AdImpressionCallback(it)) }
    }
}
