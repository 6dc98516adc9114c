/*
 * Records a loaded interstitial under its mediation request id in the adapter's loadedAds, then
 * reports success with the ad's response info. The ad is therefore stored before the handler is
 * told.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.interstitial.InterstitialAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class InterstitialLoadSucceededAction(
    private val adapter: AdmobInterstitialAdapter,
    private val mediationRequestId: String,
    private val ad: InterstitialAd,
    private val listener: AdNetworkRequestListener
) : () -> Unit {

    override fun invoke() {
        adapter.loadedAds[mediationRequestId] = ad
        adapter.resultHandler.handleSuccess(mediationRequestId, AdType.INTERSTITIAL, ad.responseInfo, listener)
    }
}
