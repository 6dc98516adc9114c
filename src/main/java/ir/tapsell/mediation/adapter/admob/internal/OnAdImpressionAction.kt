/*
 * Forwards a full-screen impression to the callback's state listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class OnAdImpressionAction(private val callback: AdmobFullScreenCallback) : () -> Unit {

    override fun invoke() {
        callback.listener.onAdImpression()
    }
}
