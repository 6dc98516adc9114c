/*
 * Reports a failed ad request to the request listener under requestId, passing the given message
 * and an empty list.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class NativeRequestFailureAction(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val errorMessage: String,
) : () -> Unit {

    override fun invoke() {
        listener.onFailure(requestId, errorMessage, emptyList())
    }
}
