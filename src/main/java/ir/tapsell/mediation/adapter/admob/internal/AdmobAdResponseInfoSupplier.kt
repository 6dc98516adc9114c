/*
 * Hands out the AdView's current response info whenever it is asked, so it is read after loading;
 * the result may be null.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo

internal class AdmobAdResponseInfoSupplier(private val adView: AdView) : () -> ResponseInfo? {
    override fun invoke(): ResponseInfo? {
        return adView.responseInfo
    }
}
