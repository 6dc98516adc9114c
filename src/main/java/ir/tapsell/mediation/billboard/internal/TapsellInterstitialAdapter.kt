/*
 * Connects billboard ad loading and showing to the mediation InterstitialAdapter contract.
 * Requests go through LoadCourier. Shows are looked up in readyAds and run as a ShowAdAction on
 * the UI executor.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TapsellInterstitialAdapter(
    val loadCourier: LoadCourier,
    val showCourier: AdShowContext,
    val listenerNotifier: AdListenerRegistrar
) : InterstitialAdapter() {
    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Only the zone id and the mediation request ids are passed on; the activity is not used
        // here.
        loadCourier.load(
            AdRequest.Interstitial(request.zoneId),
            request.mediationRequestIds,
            RequestCallbackAdapter(this, listener)
        )
    }

    /**
     * readyAds maps the id given by the caller to the internal ad id. An unknown id throws
     * AdNotFoundException at once, before anything is posted to the UI executor.
     */
    override fun showAd(
        id: String,
        interstitial: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    ) = readyAds[id]?.let { adId -> uiExecutor(ShowAdAction(this, adId, listener)) }
        ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)

    /**
     * A LinkedHashMap keeps entries in insertion order; nothing in this class adds to it.
     */
    val readyAds: LinkedHashMap<String, String> = LinkedHashMap()

}
