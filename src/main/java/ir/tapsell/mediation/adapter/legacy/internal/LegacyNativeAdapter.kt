/*
 * Adapts the legacy SDK's native banners to the mediation native adapter contract. A request fans
 * out into one fetch action per mediation request id, each run on the UI executor. Showing looks
 * up a stored record, fetches the native banner object on the UI executor, and then hands the
 * outcome to either a loaded action or a failure action on the CPU executor. Destroying an ad is
 * delegated to the content delivery object.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class LegacyNativeAdapter(
    val listenerRegistry: NativeListenerRegistry,
    val unityCommunicator: NativeContentDelivery,
    val context: Context,
) : NativeAdapter() {

    /**
     * Holds loaded native ad records keyed by id, and showAd reads from it; the linked map keeps
     * insertion order.
     */
    val loadedAds = LinkedHashMap<String, LegacyNativeAdRecord>()

    override fun destroyAd(id: String) {
        unityCommunicator.destroyAd(id)
    }

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        request.mediationRequestIds.forEach { mediationRequestId ->
            NativeBannerFetchAction(
                adapter = this,
                requestId = mediationRequestId,
                request = request,
                listener = listener,
            )
                .let { uiExecutor(it) }
        }
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native,
    ) {
        // Fails at once on the caller's thread with AdNotFoundException when no record exists for
        // the id, before any executor work is queued.
        val ad = loadedAds[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, id)
        uiExecutor {
            val nativeAd = TapsellNativeBannerManager.getNativeBannerObjectForTapsellPlus(
                context,
                ad.zoneId,
                ad.adId,
            )
            // A null result from the SDK lookup for this zone and ad id is reported through the
            // invalid-ad failure action instead of the loaded action.
            if (nativeAd != null) {
                NativeBannerLoadedAction(
                    adapter = this,
                    ad = ad,
                    requestId = id,
                    listener = listener,
                    banner = nativeAd,
                )
                    .let { cpuExecutor(it) }
            } else {
                InvalidAdFailureAction(
                    listener = listener,
                )
                    .let { cpuExecutor(it) }
            }
        }
    }
}
