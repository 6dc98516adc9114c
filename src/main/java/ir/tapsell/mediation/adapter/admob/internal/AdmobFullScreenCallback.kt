package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Passes a full-screen ad's events to the listener through the OnAd*Actions, on the CPU executor.
 */
internal open class AdmobFullScreenCallback(
    val listener: AdapterAdStateListener.ClosableAdStateListener
) : FullScreenContentCallback() {
    /**
     * Each event is posted to the CPU executor, so listener calls happen there rather than in
     * Admob's callback.
     */
    override fun onAdClicked() = cpuExecutor(OnAdClickedAction(this))

    override fun onAdDismissedFullScreenContent() = cpuExecutor(OnAdClosedAction(this))

    /**
     * The AdError travels with this callback into the failure report.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) = cpuExecutor(OnAdFailedAction(this, error))

    override fun onAdImpression() = cpuExecutor(OnAdImpressionAction(this))

    /**
     * Passes OnAdShowedAction itself, with no reference to this callback or its listener.
     */
    override fun onAdShowedFullScreenContent() = cpuExecutor(OnAdShowedAction)
}

/**
 * Rewarded ads report like other full-screen ads; the reward comes through the show call.
 */
internal class RewardedFullScreenCallback(listener: AdapterAdStateListener.Rewarded) :
    AdmobFullScreenCallback(listener)
