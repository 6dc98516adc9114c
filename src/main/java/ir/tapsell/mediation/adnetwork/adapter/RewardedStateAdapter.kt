package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.internal.RewardedCallback
import ir.tapsell.mediation.report.ImpressionReporter
import ir.tapsell.mediation.report.Report

/**
 * Keeps the rewarded listener typed so onRewarded can reach it without casting the base listener.
 */
internal class RewardedStateAdapter(
    adInfo: AdFillInfo,
    val rewardedListener: AdStateListener.Rewarded?,
    reporter: ImpressionReporter
) : ClosableStateAdapter(
    adInfo,
    rewardedListener,
    reporter
), AdapterAdStateListener.Rewarded {
    /**
     * Reports the reward impression first. The publisher callback is skipped when the listener is
     * null, but the report is always sent.
     */
    final override fun onRewarded() {
        reporter.report(
            Report.Impression.Rewarded(
                zoneId = adInfo.zoneId,
                adNetworkName = adInfo.adNetwork,
                adNetworkSubName = adInfo.subNetwork,
                configId = reporter.config.getConfigId(),
                requestResponseLatency = adInfo.requestResponseLatency,
                connectionType = adInfo.connectionType,
                adType = adInfo.adType,
                requestId = adInfo.adId
            )
        )
        // Dispatched on the UI executor, like the close callback.
        rewardedListener?.run { uiExecutor(RewardedCallback(this)) }
    }

    /**
     * All three getters return the same rewarded listener, keeping ad, state and close callbacks
     * on one object.
     */
    override fun getAdListener(): AdListener? = rewardedListener
    override fun getStateListener(): AdStateListener? = rewardedListener
    override fun getClosableListener(): ClosableAdStateListener? = rewardedListener
}
