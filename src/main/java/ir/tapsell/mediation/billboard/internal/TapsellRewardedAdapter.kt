/*
 * Rewarded adapter that loads ads through the load courier and shows them from the show context.
 * On a successful load the callback maps the mediation request id to a server ad id. showAd
 * reverses that mapping and takes the loaded payload. It then registers the payload with a
 * full-screen FrameLayout, starts the show, and wires the listener to close and dismiss events.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TapsellRewardedAdapter(
    val loadCourier: LoadCourier,
    val showCourier: AdShowContext,
    val listenerNotifier: AdListenerRegistrar
) : RewardedAdapter() {

    /**
     * Filled by RewardedLoadCallback on load success and keyed by mediation request id.
     */
    val mediationRequestAdIds = mutableMapOf<String, String>()

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        loadCourier.load(
            AdRequest.Rewarded(request.zoneId),
            request.mediationRequestIds,
            RewardedLoadCallback(this, listener)
        )
    }

    override fun showAd(
        id: String,
        options: AdOptions.Rewarded?,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    ) {
        // An id with no recorded load throws synchronously; otherwise all further work moves to
        // the UI thread.
        val serverAdId = mediationRequestAdIds[id]
        if (serverAdId != null) {
            uiExecutor {
                // The payload is removed as it is taken, so each loaded ad can be shown once; a
                // second show of the same id reports a failure.
                showCourier.adsHolder.adSizes.remove(serverAdId)?.let { payload ->
                    val layout = FrameLayout(showCourier.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    showCourier.onboardAdsHolder.register(serverAdId, payload, layout)
                    showCourier.stateNotifier.showAd(serverAdId)
                    listenerNotifier.register(serverAdId, listener)
                    listener.apply {
                        // Close events go to AdCloseDispatch and dismiss events to
                        // RewardedDispatch, and both wrap the caller's listener.
                        listenerNotifier.stateNotifier.apply {
                            addListener(closeListeners, serverAdId, AdCloseDispatch(listener))
                            addListener(dismissListeners, serverAdId, RewardedDispatch(listener))
                        }
                    }
                } ?: run {
                    // A missing payload is reported through the listener on the CPU executor
                    // instead of being thrown.
                    cpuExecutor {
                        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                    }
                }
            }
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Tapsell,
                type,
                id
            )
        }
    }
}
