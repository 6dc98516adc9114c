/*
 * When invoked, tells the listener the ad request failed because its request params are invalid.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.RequestResultListener

class InvalidParamsFailureAction(
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        listener.onFailure("Failed to request ad: requestParams is not valid.")
    }
}
