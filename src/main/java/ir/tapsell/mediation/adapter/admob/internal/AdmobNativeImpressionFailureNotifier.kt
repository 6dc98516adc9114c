/*
 * Reports a failed native impression to the native listener under the request id. A null message
 * is sent as an empty string, and a missing component, registry or listener skips the report.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class AdmobNativeImpressionFailureNotifier(
    private val requestId: String,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        val component = AdmobComponentLocator.locate("Unable to notify native ad impression failure.")
                as AdmobAdapterComponentImpl? ?: return
        component.nativeRegistry?.nativeListeners
            ?.get(requestId)
            ?.onAdFailed(message.orEmpty())
    }
}
