/*
 * Starts one AppOpenAd load for a single request id, using the request's zoneId as the ad unit and
 * a plain AdRequest. When no activity is given it uses the adapter's context instead. The result
 * comes back to AdmobAppOpenLoadCallback, which is tied to this requestId.
 */
package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

internal class AdmobAppOpenLoadAction(
    private val activity: Activity?,
    private val adapter: AdmobAppOpenAdapter,
    private val request: AdapterRequest.AppOpen,
    private val requestId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        AppOpenAd.load(
            activity ?: adapter.context,
            request.zoneId,
            AdRequest.Builder().build(),
            AdmobAppOpenLoadCallback(adapter, requestId, listener),
        )
    }
}
