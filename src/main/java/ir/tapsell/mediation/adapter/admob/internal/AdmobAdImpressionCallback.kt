/*
 * Turns the listener into a Boolean callback that ignores its argument and reports every call as
 * an impression.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdmobAdImpressionCallback(private val listener: AdapterAdStateListener) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        listener.onAdImpression()
    }
}
