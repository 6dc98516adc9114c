/*
 * Starts an interstitial ad request for the stored placement and activity when invoked, with no
 * extras and a count of 1.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

class InterstitialRequestCallback(
    private val tracker: TrackerComponent,
    private val placementId: String,
    private val activity: Activity,
    private val listener: RequestResultListener
) : (Boolean) -> Unit {

    /**
     * The canceledByNetwork flag is not used; the request goes out regardless.
     */
    override fun invoke(canceledByNetwork: Boolean) {
        val extras = null
        tracker.requester.request(AdRequest.Interstitial(placementId), activity, extras, listener, 1)
    }
}
