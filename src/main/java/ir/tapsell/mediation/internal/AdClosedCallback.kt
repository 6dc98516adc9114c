/*
 * Binds a closable listener to one completion state, so a later call reports the ad closed with
 * exactly that state.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.ClosableAdStateListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState

class AdClosedCallback(
    private val listener: ClosableAdStateListener, private val state: AdShowCompletionState
) : () -> Unit {

    override fun invoke() {
        listener.onAdClosed(state)
    }
}
