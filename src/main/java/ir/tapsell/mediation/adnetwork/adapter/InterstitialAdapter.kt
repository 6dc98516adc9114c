/*
 * Narrows the generic request to an interstitial request. The final generic requestNewAd checks
 * the type and calls the abstract typed overload, which subclasses implement along with showAd.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.internal.AdRequestWithIds

/**
 * Base for interstitial ad network adapters, like RewardedAdapter.
 */
abstract class InterstitialAdapter : Adapter {
    final override val type: AdType = AdType.INTERSTITIAL
    abstract fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdRequestWithIds,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Any request other than AdapterRequest.Interstitial throws the invalid-adapter error
        // instead of being passed on.
        if (request is AdapterRequest.Interstitial) requestNewAd(request, activity, listener) else throwInvalidAdapterError()
    }

    abstract fun showAd(
        id: String,
        options: AdOptions.Interstitial?,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    )
}
