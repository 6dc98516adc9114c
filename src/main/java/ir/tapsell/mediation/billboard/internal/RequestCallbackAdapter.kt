/*
 * Forwards billboard tracking events to the request listener. On success it stores the ad id under
 * the mediation request id in the adapter's readyAds, then reports success; errors are passed on
 * as failures.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RequestCallbackAdapter(
    private val adapter: TapsellInterstitialAdapter,
    private val listener: AdNetworkRequestListener
) : BillboardEventTracker {
    override fun trackSuccess(mediationRequestId: String, adId: String) {
        // The entry is stored before the listener is told, so it already exists when the listener
        // runs.
        adapter.readyAds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun trackError(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
