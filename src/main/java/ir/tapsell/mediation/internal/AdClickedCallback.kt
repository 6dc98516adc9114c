/*
 * Wraps a listener's click notification as a no-argument function that can be run later.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdStateListener

class AdClickedCallback(private val listener: AdStateListener) : () -> Unit {

    override fun invoke() {
        listener.onAdClicked()
    }
}
