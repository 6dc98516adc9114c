/*
 * Destroys the wrapped AdView when this action is run.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdView

internal class AdmobDestroyAdViewAction(private val adView: AdView) : () -> Unit {
    override fun invoke() {
        adView.destroy()
    }
}
