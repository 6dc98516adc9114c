/*
 * Wraps a rewarded listener's reward notification as a no-argument function that can be run later.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdStateListener

class RewardedCallback(
    private val rewarded: AdStateListener.Rewarded
) : () -> Unit {

    override fun invoke() {
        rewarded.onRewarded()
    }
}
