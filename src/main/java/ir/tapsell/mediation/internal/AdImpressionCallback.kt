/*
 * Wraps a listener's impression notification as a no-argument function that can be run later.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdStateListener

class AdImpressionCallback(private val listener: AdStateListener) : () -> Unit {

    override fun invoke() {
        listener.onAdImpression()
    }
}
