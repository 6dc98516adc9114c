/*
 * Sends a native ad request for the placement and activity when invoked. It asks for the stored
 * number of ads, but never more than the config value maxAllowedJointNativeRequests, which
 * defaults to 5.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.core.LogTag

class NativeRequestCallback(
    private val tracker: TrackerComponent,
    private val placementId: String,
    private val activity: Activity,
    private val listener: RequestResultListener,
    private val adCount: Int
) : (Boolean) -> Unit {

    override fun invoke(canceledByNetwork: Boolean) {
        val request = AdRequest.Native(placementId)
        val extras = null
        // The requested count is capped at the configured maximum.
        var count = adCount
        val maxCount = tracker.config.getInteger("maxAllowedJointNativeRequests", 5)
        // Example: adCount 8 with the default maximum of 5 logs an error and requests 5. Counts at
        // or below the maximum, including zero or negative ones, pass through unchanged.
        if (count > maxCount) {
            Log.e(
                LogTag.T_TAPSELL(),
                "Requested number of ads exceeds the maximum of $maxCount. The maximum will be used."
            )
            count = maxCount
        }
        tracker.requester.request(
            request,
            activity,
            extras,
            listener,
            count
        )
    }
}
