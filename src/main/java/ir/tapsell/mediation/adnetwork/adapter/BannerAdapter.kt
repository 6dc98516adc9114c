/*
 * Narrows the generic request to a banner request. The final generic requestNewAd checks the type
 * and calls the abstract typed overload. Subclasses implement that overload plus showAd into a
 * container and destroyBanner.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.internal.AdRequestWithIds

/**
 * Base for banner ad network adapters, like RewardedAdapter.
 */
abstract class BannerAdapter : Adapter {
    final override val type: AdType = AdType.BANNER
    abstract fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdRequestWithIds,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Any request other than AdapterRequest.Banner throws the invalid-adapter error instead of
        // reaching the subclass.
        if (request is AdapterRequest.Banner) requestNewAd(request, activity, listener) else throwInvalidAdapterError()
    }

    abstract fun showAd(
        id: String,
        container: BannerContainer,
        options: AdOptions.Banner?,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    )

    /**
     * Subclasses implement teardown of the banner held under this id.
     */
    abstract fun destroyBanner(id: String)
}
