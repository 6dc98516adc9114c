/*
 * Stored as a pending request; when invoked, it sends one rewarded request through the tracker's
 * requester for the captured placement, activity and listener.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

class RewardedRequestCallback(
    private val tracker: TrackerComponent,
    private val placementId: String,
    private val activity: Activity,
    private val listener: RequestResultListener
) : (Boolean) -> Unit {

    /**
     * Issues one rewarded request for the placement, with no extras.
     */
    override fun invoke(canceledByNetwork: Boolean) {
        // canceledByNetwork is not read, so the request goes out whatever its value, always with 1
        // as the final argument.
        val extras = null
        tracker.requester.request(AdRequest.Rewarded(placementId), activity, extras, listener, 1)
    }
}
