/*
 * Reports a close with unknown completion, but only when the shared state's ad type is
 * interstitial; for any other type, invoking it does nothing.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class InterstitialClosedAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val state: AdRequestState
) : () -> Unit {
    override fun invoke() {
        if (state.type == AdType.INTERSTITIAL) {
            listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }
}
