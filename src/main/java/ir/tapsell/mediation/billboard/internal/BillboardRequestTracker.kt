/*
 * Reports billboard request outcomes to a mediation listener: on success it records which ad id
 * answered the mediation request, then notifies; on error it forwards the message. Both outcomes
 * pass an empty list as the listener's last argument.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class BillboardRequestTracker(
    private val adapter: NativeBillboardAdapter,
    private val listener: AdNetworkRequestListener
) : BillboardEventTracker {

    override fun trackSuccess(mediationRequestId: String, adId: String) {
        // The mapping is stored before onSuccess runs, so code reacting to the success can already
        // look up the ad id for this request.
        adapter.mediationIdToAdId[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun trackError(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
