package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdRequestCallback
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannerFetchAction(
    private val adapter: LegacyNativeAdapter,
    private val requestId: String,
    private val request: AdapterRequest.Native,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {

    /**
     * Fetches a native banner from the legacy SDK; the callback gets the request id to report
     * results under.
     */
    override fun invoke() {
        val context = adapter.context
        val mediationPlatform = platform()
        // The legacy SDK takes the mediation platform through its own platform model.
        val legacyPlatform = PlatformHelper.getInstance().apply {
            setPlatform(mediationPlatform.name)
        }.platform
        TapsellNativeBannerManager.getAd(
            context,
            request.zoneId,
            SdkPlatformEnum.MEDIATION,
            legacyPlatform,
            NativeAdRequestCallback(
                adapter = adapter,
                requestId = requestId,
                request = request,
                listener = listener,
            ),
        )
    }
}
