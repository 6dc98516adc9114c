/*
 * Reports a failed request to the listener when invoked, with the caller-supplied message and an
 * empty list.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RequestFailureNotifier(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, message, emptyList())
    }
}
