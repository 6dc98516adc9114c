/*
 * Completes one ad request. With an ad id, it stores the ad under the request id in the shared
 * state and reports success; otherwise it reports failure.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AdAvailableAction(
    private val adId: String?,
    private val state: AdRequestState,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String
) : () -> Unit {
    override fun invoke() {
        if (adId != null) {
            // The ad is stored before the listener is told of success, so the entry already exists
            // when the listener is notified.
            state.requests[requestId] = LegacyFullScreenAd(
                zoneId, adId
            )
            listener.onSuccess(requestId, emptyList())
        } else {
            listener.onFailure(requestId, "Ad id is null", emptyList())
        }
    }
}
