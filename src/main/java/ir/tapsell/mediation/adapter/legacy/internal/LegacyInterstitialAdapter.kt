/*
 * Interstitial adapter for the legacy network. requestNewAd queues one RequestAdAction on the UI
 * executor for each mediation request id, and all of them share requestState. showAd looks the id
 * up in requestState.requests and queues a ShowAdAction. If the id has no entry there, showAd
 * throws AdNotFoundException right away.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

@Suppress("unused")
internal class LegacyInterstitialAdapter(
    private val context: Context,
) : InterstitialAdapter() {

    /**
     * Shared by every request and show action from this adapter, so ids stored by one action are
     * visible to showAd.
     */
    private val requestState = AdRequestState(AdType.INTERSTITIAL)

    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // Each id gets its own action. The activity is used as the context when it is non-null,
        // otherwise the constructor context. An empty id list requests nothing and never calls the
        // listener.
        request.mediationRequestIds.forEach { mediationRequestId ->
            val requestAdAction = RequestAdAction(
                context = activity ?: context,
                zoneId = request.zoneId,
                state = requestState,
                listener = listener,
                requestId = mediationRequestId,
            )
            // The request runs later on the UI executor, so this method returns before any result
            // arrives.
            uiExecutor(requestAdAction)
        }
    }

    override fun showAd(
        id: String,
        adOptions: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial,
    ) {
        val ad = requestState.requests[id]
        if (ad != null) {
            val action = ShowAdAction(activity, ad, listener, requestState)
            uiExecutor(action)
        } else {
            // Thrown on the caller's thread, not reported through the listener.
            throw AdNotFoundException(
                adNetworkName = AdNetwork.Name.Legacy,
                adType = requestState.type,
                requestId = id,
            )
        }
    }
}
