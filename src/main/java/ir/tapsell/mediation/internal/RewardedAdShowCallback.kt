/*
 * Supplies ShowCourier with the rewarded pieces: a state adapter built over the fill info, the
 * app's rewarded listener and the reporter, and the call that shows the ad on the activity
 * captured at construction.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedStateAdapter
import ir.tapsell.mediation.report.ReportManager

internal class RewardedAdShowCallback(
    private val showCourier: ShowCourier,
    private val adId: String,
    private val currentActivity: Activity,
    private val adStateListener: AdStateListener.Rewarded
) : ShowCallback<RewardedStateAdapter>(adStateListener) {
    override fun stateAdapter(info: AdFillInfo, reporter: ReportManager) =
        RewardedStateAdapter(info, adStateListener, reporter)

    /**
     * The cast throws ClassCastException for a non-rewarded adapter; ShowCourier catches it and
     * reports it through the state adapter's onAdFailed. Options of another kind become null
     * through the safe cast.
     */
    override fun show(adapter: Adapter, options: AdOptions?, stateAdapter: RewardedStateAdapter) =
        (adapter as RewardedAdapter).showAd(adId, options as? AdOptions.Rewarded, currentActivity, stateAdapter)
}
