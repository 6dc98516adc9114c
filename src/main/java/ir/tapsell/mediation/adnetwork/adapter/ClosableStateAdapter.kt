package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.internal.AdClosedCallback
import ir.tapsell.mediation.internal.AdStateReportingListener
import ir.tapsell.mediation.report.ImpressionReporter
import ir.tapsell.mediation.report.Report

internal abstract class ClosableStateAdapter(
    adInfo: AdFillInfo,
    val listener: ClosableAdStateListener?,
    reporter: ImpressionReporter
) : AdStateReportingListener(adInfo, listener, reporter),
    AdapterAdStateListener.ClosableAdStateListener {
    /**
     * Final so that every closable ad reports the close impression before the publisher callback
     * runs.
     */
    final override fun onAdClosed(completionState: AdShowCompletionState) {
        reporter.report(
            Report.Impression.Closed(
                zoneId = adInfo.zoneId,
                adNetworkName = adInfo.adNetwork,
                adNetworkSubName = adInfo.subNetwork,
                configId = reporter.config.getConfigId(),
                requestResponseLatency = adInfo.requestResponseLatency,
                connectionType = adInfo.connectionType,
                adType = adInfo.adType,
                requestId = adInfo.adId,
                completionState = completionState
            )
        )
        // The close impression is reported even when no listener is set. The callback runs on the
        // UI executor, not the caller's thread.
        getClosableListener()?.run { uiExecutor(AdClosedCallback(this, completionState)) }
    }

    /**
     * Subclasses override this to supply a more specific listener. The ad and state listener
     * getters route through it.
     */
    open fun getClosableListener(): ClosableAdStateListener? = listener
    override fun getAdListener(): AdListener? = getClosableListener()
    override fun getStateListener(): AdStateListener? = getClosableListener()
}
