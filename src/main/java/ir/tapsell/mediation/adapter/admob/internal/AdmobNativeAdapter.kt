package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter

/**
 * Admob native ads of a Unity game, which loads, draws and destroys them itself: the adapter fills
 * the component's native registry by request id and asks the game object; the game's reports come
 * back through AdMediation to the native notifiers, which find their listeners in the registry.
 */
internal class AdmobNativeAdapter(
    component: AdmobAdapterComponentImpl,
    private val unityCommunicator: AdmobNativeUnityCommunicator,
) : NativeAdapter() {

    /**
     * Creating an adapter installs a fresh registry in the component, replacing any earlier one
     * and its listeners.
     */
    private val registry = AdmobAdapterComponentImpl.NativeRegistry().also { component.nativeRegistry = it }

    /**
     * One Unity request per mediation request id, all sharing this listener; it is stored before
     * Unity is asked, so a quick reply finds it.
     */
    override fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener) =
        request.mediationRequestIds.forEach {
            registry.listeners[it] = listener
            unityCommunicator.requestAd(it, request.zoneId)
        }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdapterAdStateListener.Native,
    ) {
        // Stored before the show message, so show events from the game find the listener by this
        // id.
        registry.nativeListeners[id] = listener
        unityCommunicator.showAd(id)
    }

    /**
     * Only the game is told; the registry keeps its entries for this id.
     */
    override fun destroyAd(id: String) = unityCommunicator.destroyAd(id)
}
