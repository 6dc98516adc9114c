/*
 * When invoked, tells the listener the ad request failed because the app is inactive.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.RequestResultListener

class InactiveAppFailureAction (
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
       listener.onFailure("Failed to request ad. App is inactive.")
    }
}
