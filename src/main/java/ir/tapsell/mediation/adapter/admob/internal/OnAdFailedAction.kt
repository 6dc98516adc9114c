/*
 * Forwards a full-screen show failure to the callback's listener, passing only the error's
 * message.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdError

internal class OnAdFailedAction(
    private val callback: AdmobFullScreenCallback,
    private val error: AdError
) : () -> Unit {

    override fun invoke() {
        callback.listener.onAdFailed(error.message)
    }
}
