/*
 * Forwards a full-screen click to the callback's state listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class OnAdClickedAction(private val callback: AdmobFullScreenCallback) : () -> Unit {

    override fun invoke() {
        callback.listener.onAdClicked()
    }
}
