/*
 * Reports a failed native request to the request-level listener under its id, not to the per-ad
 * native listener. A null message is sent as empty, with no extra details.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class AdmobNativeRequestFailureNotifier(
    private val requestId: String,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        val component = AdmobComponentLocator.locate("Unable to notify native ad request failure.")
                as AdmobAdapterComponentImpl? ?: return
        component.nativeRegistry?.listeners
            ?.get(requestId)
            ?.onFailure(requestId, message.orEmpty(), emptyList())
    }
}
