/*
 * Parses a revenue JSON string into AdRevenue with the core Moshi instance and passes it as a paid
 * event to the native listener for the request id. A null JSON string is passed to the parser as
 * empty.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.adnetwork.adapter.AdRevenue

internal class AdmobNativePaidEventNotifier(
    private val requestId: String,
    private val revenueJson: String?,
) : () -> Unit {

    override fun invoke() {
        val component = AdmobComponentLocator.locate("Unable to notify native ad revenue event.")
                as AdmobAdapterComponentImpl? ?: return
        val nativeRegistry = component.nativeRegistry
        val tapsellMoshi = CoreComponentHolder.coreComponent.tapsellMoshi()
        val adRevenue = tapsellMoshi.fromJson(AdRevenue::class.java, revenueJson.orEmpty())
        // A null registry or a null parse result throws NullPointerException at these assertions;
        // only a missing listener is skipped quietly.
        val nativeListeners = nativeRegistry!!.nativeListeners
        val revenue = adRevenue!!
        nativeListeners
            .get(requestId)
            ?.onPaidEvent(revenue)
    }
}
