/*
 * Passes billboard load results to an ad-network request listener and records the served ad id for
 * each mediation request.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class BannerLoadCallback(
    private val manager: BannerAdManager,
    private val listener: AdNetworkRequestListener
) : BillboardEventTracker {

    override fun trackSuccess(mediationRequestId: String, adId: String) {
        // The id is stored first, so it is already in the manager when the listener's success
        // callback runs.
        manager.requestAdIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, listOf())
    }

    override fun trackError(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, listOf())
    }

}
