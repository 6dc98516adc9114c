/*
 * Reports a full-screen close to the callback's listener, always with the UNKNOWN completion
 * state.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState

internal class OnAdClosedAction(private val callback: AdmobFullScreenCallback) : () -> Unit {

    override fun invoke() {
        callback.listener.onAdClosed(AdShowCompletionState.UNKNOWN)
    }
}
