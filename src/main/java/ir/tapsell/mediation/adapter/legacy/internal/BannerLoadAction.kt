/*
 * Creates a banner view for one mediation request and starts loading it through the legacy SDK.
 * The view's event listener is built from the request listener, the mediation request id, the
 * adapter and the view itself, so load results are reported back for that request.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerEventListener
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper

internal class BannerLoadAction(
    private val activity: Activity?,
    private val adapter: TapsellBannerAdapter,
    private val bannerType: TapsellBannerType,
    private val request: AdapterRequest.Banner,
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
) : () -> Unit {
    override fun invoke() {
        // Falls back to the adapter's context when no activity is given.
        val bannerView = TapsellBannerView(activity ?: adapter.context, bannerType, request.zoneId)
        bannerView.setEventListener(BannerEventListener(listener, mediationRequestId, adapter, bannerView))
        bannerView.loadAd(
            activity ?: bannerView.context,
            request.zoneId,
            SdkPlatformEnum.MEDIATION,
            platform()
                .let {
                    // Sets the current mediation platform name on the shared platform helper, then
                    // passes the helper's resulting platform to the load call.
                    PlatformHelper.getInstance().apply { setPlatform(it.name) }.platform
                },
            bannerType,
        )
    }
}
