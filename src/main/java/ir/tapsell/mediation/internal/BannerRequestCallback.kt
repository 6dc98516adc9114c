/*
 * Starts a banner request of the stored size for the placement and activity when invoked, with no
 * extras and a count of 1.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener

class BannerRequestCallback(
    private val tracker: TrackerComponent,
    private val placementId: String,
    private val bannerSize: BannerSize,
    private val activity: Activity,
    private val listener: RequestResultListener
) : (Boolean) -> Unit {

    /**
     * canceledByNetwork is ignored, so a request is sent on every call.
     */
    override fun invoke(canceledByNetwork: Boolean) {
        val extras = null
        tracker.requester.request(AdRequest.Banner(placementId, bannerSize), activity, extras, listener, 1)
    }
}
