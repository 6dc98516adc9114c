/*
 * Passes load results to the mediation listener and records each successful server ad id in the
 * adapter so that showAd can find it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RewardedLoadCallback(
    private val adapter: TapsellRewardedAdapter,
    private val listener: AdNetworkRequestListener
) : BillboardEventTracker {
    override fun trackSuccess(mediationRequestId: String, adId: String) {
        // A repeated mediation request id overwrites the ad id stored before it.
        adapter.mediationRequestAdIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun trackError(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
