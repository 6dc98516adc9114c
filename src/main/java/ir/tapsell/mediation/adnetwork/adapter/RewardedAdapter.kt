/*
 * Base class for rewarded-ad network adapters. Its type is fixed to REWARDED, the generic request
 * entry point narrows requests to the rewarded form, and showing an ad takes a rewarded state
 * listener.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.internal.AdRequestWithIds
import ir.tapsell.mediation.internal.AdapterRequestErrors

abstract class RewardedAdapter : Adapter {
    final override val type: AdType = AdType.REWARDED
    abstract fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdRequestWithIds,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Any request that is not AdapterRequest.Rewarded throws the invalid-adapter error instead
        // of reaching the typed overload. The Nothing return type marks that call as one that
        // never returns.
        if (request is AdapterRequest.Rewarded) requestNewAd(request, activity, listener) else throwInvalidAdapterError()
    }

    override fun throwInvalidAdapterError(): Nothing {
        throw AdapterRequestErrors.invalidAdapter(this)
    }

    abstract fun showAd(
        id: String,
        options: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    )
}
