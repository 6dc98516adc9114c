/*
 * When invoked, starts the given AdRequest again with the stored ad identity and activity.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdRequest

class StartRequestAction (
    private val request: AdRequest,
    private val params: AdIdentity,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        request.start(
            params = params,
            activity = activity
        )
    }
}
