/*
 * Callable that, when invoked, passes its stored error message unchanged to the closable ad state
 * listener's onAdFailed.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdFailedAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val errorMessage: String
) : () -> Unit {
    override fun invoke() {
        listener.onAdFailed(errorMessage)
    }
}
