/*
 * Starts one Google Mobile Ads interstitial load for a single mediation request id, using the zone
 * id as the ad unit. It uses the activity when one is given and the owner's context otherwise. The
 * outcome arrives through an InterstitialLoadCallback bound to the owner, the id and the listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

internal class InterstitialLoadAction(
    private val activity: Activity?,
    private val owner: AdmobInterstitialAdapter,
    private val request: AdapterRequest.Interstitial,
    private val mediationRequestId: String,
    private val listener: AdNetworkRequestListener
) : () -> Unit {

    override fun invoke() {
        InterstitialAd.load(
            activity ?: owner.context,
            request.zoneId,
            AdRequest.Builder().build(),
            InterstitialLoadCallback(owner, mediationRequestId, listener)
        )
    }
}
