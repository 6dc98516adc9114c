/*
 * Handles a click on the native ad keyed by requestId. It first checks that the legacy adapter
 * component exists. It then tells the registered listener about the click and queues a
 * NativeBannerClickAction for the stored ad record on the UI executor. If the component is
 * missing, it logs an error and does nothing more.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.util.Log

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.uiExecutor

internal class NativeClickAction(private val requestId: String) : () -> Unit {

    override fun invoke() {
        val component = TapsellInternals.getComponent(LegacyAdapterComponent::class.java)
        if (component == null) {
            Log.e(
                LogTag.T_TAPSELL(),
                "Unable to notify native ad click.",
                TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed."),
            )
        }
        if (component != null) {
            val registry = LegacyNativeRegistryHolder.getRegistry()
            // If no listener is registered, the notification is skipped. The listener is told
            // before the record check, so the click is still reported even when
            // AdNotFoundException follows.
            registry.listeners[requestId]?.onAdClicked()
            val adapter = LegacyNativeAdapterProvider.adapter()
            val ad = adapter.loadedAds[requestId]
            if (ad != null) {
                uiExecutor(NativeBannerClickAction(adapter, ad))
            } else {
                // Thrown out of invoke when no loaded record exists for this id.
                throw AdNotFoundException(
                    adNetworkName = AdNetwork.Name.Legacy,
                    adType = AdType.NATIVE,
                    requestId = requestId,
                )
            }
        }
    }
}
