/*
 * Callable that reports a request failure for one request id, with an empty error list and an
 * empty message when none is given.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

class ReportFailureAction(
    private val state: AdRequestState,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, message ?: "", emptyList())
    }
}
