/*
 * Bridges the Google Mobile Ads load callbacks for app-open, interstitial and rewarded ads to
 * mediation actions. Each callback is built for one mediation request id and carries the matching
 * adapter and the request listener. On success it wraps the loaded ad, and on failure the
 * LoadAdError, together with those three values in an action. It then submits the action to the
 * CPU executor, so the handling runs there rather than on the thread the SDK calls back on.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Load results of one mediation request id; each hops onto the CPU executor.
 */
internal class AdmobAppOpenLoadCallback(
    private val adapter: AdmobAppOpenAdapter,
    private val requestId: String,
    private val listener: AdNetworkRequestListener,
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * The loaded ad travels with the adapter and request id, so the action knows which request it
     * answers.
     */
    override fun onAdLoaded(ad: AppOpenAd) =
        cpuExecutor(AdmobAppOpenLoadedAction(adapter, requestId, ad, listener))

    /**
     * The LoadAdError is passed on unchanged, with the same request id and listener as a success
     * would carry.
     */
    override fun onAdFailedToLoad(error: LoadAdError) =
        cpuExecutor(AdmobAppOpenLoadFailureAction(adapter, requestId, error, listener))
}

/**
 * The interstitial callback has the same shape as the app-open one; only the ad class and the two
 * action types differ.
 */
internal class InterstitialLoadCallback(
    private val adapter: AdmobInterstitialAdapter,
    private val requestId: String,
    private val listener: AdNetworkRequestListener,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) =
        cpuExecutor(InterstitialLoadSucceededAction(adapter, requestId, ad, listener))

    override fun onAdFailedToLoad(error: LoadAdError) =
        cpuExecutor(InterstitialLoadFailedAction(adapter, requestId, error, listener))
}

/**
 * The rewarded callback follows the same pattern, with RewardedAd and the rewarded actions.
 */
internal class AdmobRewardedLoadCallback(
    private val adapter: AdmobRewardedAdapter,
    private val requestId: String,
    private val listener: AdNetworkRequestListener,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) =
        cpuExecutor(RewardedLoadSuccessAction(adapter, requestId, ad, listener))

    override fun onAdFailedToLoad(error: LoadAdError) =
        cpuExecutor(RewardedLoadFailureAction(adapter, requestId, error, listener))
}
