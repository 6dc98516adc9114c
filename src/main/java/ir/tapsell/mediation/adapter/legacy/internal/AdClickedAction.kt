/*
 * Callable that, when invoked, forwards an ad click to the closable ad state listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdClickedAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
