/*
 * Forwards an impression for requestId to the listener in LegacyNativeRegistryHolder's registry,
 * but only when the legacy adapter component can be obtained. Otherwise it just logs an error.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

internal class NativeImpressionAction(private val requestId: String) : () -> Unit {

    override fun invoke() {
        val component = TapsellInternals.getComponent(LegacyAdapterComponent::class.java)
        if (component == null) {
            Log.e(
                LogTag.T_TAPSELL(),
                "Unable to notify native ad impression.",
                TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed."),
            )
        }
        if (component != null) {
            val registry = LegacyNativeRegistryHolder.getRegistry()
            // If no listener is registered under this id, nothing happens.
            registry.listeners[requestId]?.onAdImpression()
        }
    }
}
