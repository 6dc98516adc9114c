/*
 * Reports a click on a stored native ad to the legacy banner manager, using the adapter's context
 * and the record's zone id and ad id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannerClickAction(
    private val adapter: LegacyNativeAdapter,
    private val ad: LegacyNativeAdRecord,
) : () -> Unit {

    override fun invoke() {
        val context = adapter.context
        TapsellNativeBannerManager.click(context, ad.zoneId, ad.adId)
    }
}
