/*
 * Shows a loaded interstitial on the given activity. It first attaches the paid-event listener and
 * the full-screen callback, so events raised during the show reach the state listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class InterstitialShowAction(
    private val ad: InterstitialAd,
    private val listener: AdapterAdStateListener.Interstitial,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        ad.onPaidEventListener = PaidEventListener(listener)
        ad.fullScreenContentCallback = AdmobFullScreenCallback(listener)
        ad.show(activity)
    }
}
