/*
 * Reports a successful native request to the request-level listener under its id with an empty
 * list; a missing component, registry or listener skips it.
 */
package ir.tapsell.mediation.adapter.admob.internal

internal class AdmobNativeRequestSuccessNotifier(
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        val component = AdmobComponentLocator.locate("Unable to notify native ad request success.")
                as AdmobAdapterComponentImpl? ?: return
        component.nativeRegistry?.listeners
            ?.get(requestId)
            ?.onSuccess(requestId, emptyList())
    }
}
