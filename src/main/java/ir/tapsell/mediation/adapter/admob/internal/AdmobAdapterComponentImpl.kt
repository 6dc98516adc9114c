package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * The native registry stays null until a native adapter fills it; the Unity-side native notifiers
 * then find their listeners there by request id.
 */
internal class AdmobAdapterComponentImpl : AdmobAdapterComponent {
    /**
     * Replaced each time an AdmobNativeAdapter is built, so notifiers see the latest adapter's
     * registry.
     */
    var nativeRegistry: NativeRegistry? = null

    class NativeRegistry {
        /**
         * Keyed by mediation request id; listeners take load results, nativeListeners take show
         * events.
         */
        val listeners = mutableMapOf<String, AdNetworkRequestListener>()
        val nativeListeners = mutableMapOf<String, AdapterAdStateListener.Native>()
    }
}
