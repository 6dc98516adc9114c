/*
 * Reports an ad close to the listener as completed or skipped. For rewarded requests that
 * completed, it also grants the reward.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdClosedAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val completed: Boolean,
    private val state: AdRequestState
) : () -> Unit {
    override fun invoke() {
        listener.onAdClosed(
            if (completed) AdShowCompletionState.COMPLETED else AdShowCompletionState.SKIPPED
        )

        // The reward is sent after the close, and only if the listener also implements Rewarded;
        // otherwise nothing happens.
        if (state.type == AdType.REWARDED && completed) {
            (listener as? AdapterAdStateListener.Rewarded)?.onRewarded()
        }
    }
}
