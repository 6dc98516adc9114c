/*
 * Loads and shows AdMob interstitials for the mediation layer. requestNewAd queues one
 * InterstitialLoadAction per mediation request id through uiExecutor. showAd takes a stored ad out
 * of loadedAds and queues an InterstitialShowAction for it.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdmobInterstitialAdapter(
    val resultHandler: AdmobLoadResultHandler,
    val context: Context,
) : InterstitialAdapter() {

    /**
     * Holds the ads that are ready to show, keyed by the id that showAd looks up; each entry is
     * removed when it is shown.
     */
    val loadedAds = LinkedHashMap<String, InterstitialAd>()

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // An empty id list queues nothing, so the listener hears nothing for that request.
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor(InterstitialLoadAction(activity, this, request, mediationRequestId, listener))
        }
    }

    override fun showAd(
        id: String,
        interstitial: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial,
    ) {
        // Removing the ad before showing it makes each ad single-use: a second showAd with the
        // same id finds nothing and throws AdNotFoundException.
        loadedAds.remove(id)?.let { ad ->
            uiExecutor(InterstitialShowAction(ad, listener, activity))
        } ?: throw AdNotFoundException(AdNetwork.Name.Admob, AdType.INTERSTITIAL, id)
    }
}
