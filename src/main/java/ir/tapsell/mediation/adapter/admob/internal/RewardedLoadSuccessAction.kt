/*
 * Defers the handling of a loaded rewarded ad: invoking it stores the ad and then reports success.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.rewarded.RewardedAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RewardedLoadSuccessAction(
    private val owner: AdmobRewardedAdapter,
    private val mediationRequestId: String,
    private val ad: RewardedAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        // Storing the ad first means it is already in loadedAds when the listener receives
        // onSuccess and may call showAd.
        owner.loadedAds[mediationRequestId] = ad
        owner.resultHandler.handleSuccess(mediationRequestId, AdType.REWARDED, ad.responseInfo, listener)
    }
}
