/*
 * Native ad adapter that loads ads through a LoadCourier, then shows and destroys them by
 * translating mediation ids into served ad ids. Both show and destroy look the id up in
 * mediationIdToAdId and throw AdNotFoundException when it is missing. All view work is handed to
 * the UI executor.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Subclasses must also implement NativeAdCourier, because show and destroy cast this to it and
 * would otherwise throw ClassCastException.
 */
internal abstract class NativeBillboardAdapter(val loadCourier: LoadCourier) : NativeAdapter() {
    /**
     * This map converts the mediationId to the adId got from the ad call
     */
    internal val mediationIdToAdId = mutableMapOf<String, String>()

    override fun destroyAd(id: String) {
         // The entry is removed before any other work, so a second destroy for the same id throws.
         mediationIdToAdId.remove(id)?.let {
             uiExecutor(
                 AdRemoveTask(this as NativeAdCourier, it)
             )
             (this as NativeAdCourier).containers.remove(id)?.let {nativeContainer->
                 uiExecutor(ContainerClearTask(nativeContainer))
             }
             // This keeps the let result non-null. Without it, a missing container would make the
             // elvis throw even though the ad was already removed.
             Unit
         } ?: throw AdNotFoundException(
             AdNetwork.Name.Tapsell,
             type,
             id,
             ErrorStage.DESTROY
         )
    }

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Load results go to a BillboardRequestTracker built from this adapter and the listener.
        loadCourier.load(AdRequest.Native(request.zoneId), request.mediationRequestIds, BillboardRequestTracker(this, listener))
    }


    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // The entry stays in the map after showing, so a later destroyAd can still find it. Unlike
        // destroy, no ErrorStage is passed here.
        mediationIdToAdId[id]?.let { adId ->
            uiExecutor(ShowNativeAdFunction(this as NativeAdCourier,id, adId, view, listener))
        } ?: throw AdNotFoundException(
            AdNetwork.Name.Tapsell,
            type,
            id
        )
    }
}
