/*
 * Forwards an impression failure for requestId, with its message, to the listener in
 * LegacyNativeRegistryHolder's registry. This happens only when the legacy adapter component
 * exists; otherwise an error is logged.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

internal class NativeImpressionFailureAction(
    private val requestId: String,
    private val message: String?,
) : () -> Unit {

    override fun invoke() {
        val component = TapsellInternals.getComponent(LegacyAdapterComponent::class.java)
        if (component == null) {
            Log.e(
                LogTag.T_TAPSELL(),
                "Unable to notify native ad impression failure.",
                TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed."),
            )
        }
        if (component != null) {
            val registry = LegacyNativeRegistryHolder.getRegistry()
            // A null message is reported as an empty string.
            val error = message ?: ""
            registry.listeners[requestId]?.onAdFailed(error)
        }
    }
}
