/*
 * Callable that forwards a reward event to the rewarded listener by handing onRewarded to
 * cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class RewardedDispatch(private val rewarded: AdapterAdStateListener.Rewarded) : () -> Unit {

    override fun invoke() {
        cpuExecutor {
            rewarded.onRewarded()
        }
    }

}
