/*
 * Shows a loaded app-open ad in the given activity after routing its paid events, converted with
 * admobToTapsell, and its full-screen callbacks to the listener.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdmobAppOpenShowAction(
    private val ad: AppOpenAd,
    private val listener: AdapterAdStateListener.AppOpen,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        ad.setOnPaidEventListener { listener.onPaidEvent(it.admobToTapsell()) }
        ad.fullScreenContentCallback = AdmobFullScreenCallback(listener)
        // Both listeners are attached before show, so no paid or full-screen event from this
        // showing is missed.
        ad.show(activity)
    }
}
