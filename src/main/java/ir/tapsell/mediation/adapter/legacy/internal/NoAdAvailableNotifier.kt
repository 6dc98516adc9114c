package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/**
 * Reports a failure for the request with a fixed no-ad message.
 */
internal class NoAdAvailableNotifier(
    private val listener: AdNetworkRequestListener,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, "No ad available", emptyList())
    }
}
