/*
 * Turns the listener into a Boolean callback that ignores its argument and reports every call as a
 * click.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdmobAdClickedCallback(private val listener: AdapterAdStateListener) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        listener.onAdClicked()
    }
}
