/*
 * Shows a previously loaded full-screen ad through the Tapsell SDK, using its stored zone and ad
 * id with default show options. Show events go to a ShowAdCallback that wraps the listener and the
 * shared state.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import ir.tapsell.mediation.adapter.legacy.adaptation.ShowAdCallback
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions

internal class ShowAdAction(
    private val activity: Activity,
    private val adData: LegacyFullScreenAd,
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val state: AdRequestState
) : () -> Unit {
    override fun invoke() {
        Tapsell.showAd(
            activity, adData.zoneId, adData.adId, TapsellShowOptions(),
            ShowAdCallback(listener, state)
        )
    }
}
