/*
 * Captures a listener and a failure message so the failure can be delivered later.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdListener

class AdFailedCallback(
    private val listener: AdListener, private val message: String
) : () -> Unit {

    override fun invoke() {
        listener.onAdFailed(message)
    }
}
