/*
 * Reports reward events for a rewarded ad and relays them to the rewarded listener. That same
 * listener is passed up as the closable listener, so close handling reaches the same object.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.core.getConfigId
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.internal.RewardedCallback
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.report.Report

internal class RewardedStateAdapter(
    adInfo: AdFillInfo,
    val rewardedListener: AdStateListener.Rewarded?,
    reporter: ReportManager
) : ClosableStateAdapter(
    adInfo,
    rewardedListener,
    reporter
), AdapterAdStateListener.Rewarded {
    final override fun onRewarded() {
        // The Rewarded impression carries the same identifiers as the Closed one but no completion
        // state, and it is added even when rewardedListener is null.
        reporter.addReport(
            Report.Impression.Rewarded(
                zoneId = fillInfo.zoneId,
                adNetwork = fillInfo.adNetwork,
                subNetwork = fillInfo.subNetwork,
                configId = reporter.config.getConfigId(),
                requestResponseLatency = fillInfo.requestResponseLatency,
                connectionType = fillInfo.connectionType,
                waterfallId = fillInfo.waterfallId,
                requestId = fillInfo.requestId
            )
        )
        rewardedListener?.run { uiExecutor(RewardedCallback(this)) }
    }

    /**
     * All three getters return rewardedListener, the same object given to the superclass, so
     * onAdClosed and reward callbacks reach one listener.
     */
    override fun adListener(): AdListener? = rewardedListener
    override fun adStateListener(): AdStateListener? = rewardedListener
    override fun getClosableListener(): ClosableAdStateListener? = rewardedListener
}
