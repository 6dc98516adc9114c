/*
 * Narrows the generic request to a native request. The final generic requestNewAd checks the type
 * and calls the abstract typed overload. Subclasses implement that overload, plus showAd into a
 * NativeAdView and destroyAd.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.internal.AdRequestWithIds

/**
 * Base for native ad network adapters, like RewardedAdapter.
 */
abstract class NativeAdapter : Adapter {
    final override val type: AdType = AdType.NATIVE
    abstract fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdRequestWithIds,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Any request other than AdapterRequest.Native throws the invalid-adapter error instead of
        // reaching the subclass.
        if (request is AdapterRequest.Native) requestNewAd(request, activity, listener) else throwInvalidAdapterError()
    }

    abstract fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    )

    abstract fun destroyAd(id: String)
}
