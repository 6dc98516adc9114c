/*
 * Reports a native ad impression to the native listener under the request id; a missing component,
 * registry or listener turns it into a no-op.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class AdmobNativeImpressionNotifier(
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        val component = AdmobComponentLocator.locate("Unable to notify native ad impression.")
                as AdmobAdapterComponentImpl? ?: return
        component.nativeRegistry?.nativeListeners
            ?.get(requestId)
            ?.onAdImpression()
    }
}
