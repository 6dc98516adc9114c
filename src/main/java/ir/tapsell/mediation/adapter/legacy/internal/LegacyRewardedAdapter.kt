/*
 * Serves legacy SDK rewarded ads through the mediation rewarded adapter contract. Requests and
 * shows each run on the UI executor as separate actions. Both share one request state object typed
 * as rewarded, and showAd reads the requests stored in it by id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class LegacyRewardedAdapter(private val context: Context) : RewardedAdapter() {
    /**
     * Shared by every request and show action this adapter creates; its type also labels the
     * not-found error.
     */
    private val requestState = AdRequestState(AdType.REWARDED)
    override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) {
        request.mediationRequestIds.forEach { mediationRequestId ->
            val adCtx = activity ?: context
            // Each mediation request id gets its own request action run on the UI executor.
            RequestAdAction(
                adCtx,
                request.zoneId,
                requestState,
                listener,
                mediationRequestId,
            ).let { uiExecutor(it) }
        }
    }

    override fun showAd(id: String, rewarded: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded) {
        // An id with no entry in the request state throws AdNotFoundException right away, on the
        // caller's thread.
        val ad = requestState.requests[id] ?: throw AdNotFoundException(
            AdNetwork.Name.Legacy,
            requestState.type,
            id
        )

        ShowAdAction(activity, ad, listener, requestState)
            .let { uiExecutor(it) }
    }

}
