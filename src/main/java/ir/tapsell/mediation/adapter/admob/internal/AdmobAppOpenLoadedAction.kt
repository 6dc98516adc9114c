/*
 * Stores a newly loaded app-open ad under its request id, then reports success and the ad's
 * response info through the result handler.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.appopen.AppOpenAd

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AdmobAppOpenLoadedAction(
    private val adapter: AdmobAppOpenAdapter,
    private val requestId: String,
    private val ad: AppOpenAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        // The ad is stored before success is reported, so a showAd that follows from that success
        // can find it.
        adapter.appOpenAds[requestId] = ad
        adapter.resultHandler.handleSuccess(
            requestId,
            AdType.APP_OPEN,
            ad.responseInfo,
            listener,
        )
    }
}
