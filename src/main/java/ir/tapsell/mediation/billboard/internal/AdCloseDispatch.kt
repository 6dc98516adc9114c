/*
 * Callable that reports an ad close to a closable listener by handing the call to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class AdCloseDispatch(
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {
    override fun invoke() {
        cpuExecutor {
            // No show outcome reaches this class, so the reported completion state is always
            // UNKNOWN.
            listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }
}
