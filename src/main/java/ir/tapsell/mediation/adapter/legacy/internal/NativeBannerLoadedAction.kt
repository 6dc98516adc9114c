/*
 * Runs after a legacy native banner has loaded. It records the event with the legacy banner
 * manager and stores the state listener under requestId. It then copies the banner's seven fields
 * into a LegacyNativeBannerContent and delivers that content through unityCommunicator under the
 * same id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.nativeads.TapsellNativeBanner
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannerLoadedAction(
    private val adapter: LegacyNativeAdapter,
    private val ad: LegacyNativeAdRecord,
    private val requestId: String,
    private val listener: AdapterAdStateListener.Native,
    private val banner: TapsellNativeBanner,
) : () -> Unit {

    override fun invoke() {
        val context = adapter.context
        TapsellNativeBannerManager.recordTapsellPlusDoing(context, ad.zoneId, ad.adId)
        // Any listener already stored under the same requestId is replaced.
        adapter.listenerRegistry.listeners[requestId] = listener
        val content = LegacyNativeBannerContent(
            adId = banner.adId,
            title = banner.title,
            description = banner.description,
            iconUrl = banner.iconUrl,
            callToActionText = banner.callToActionText,
            portraitImageUrl = banner.portraitImageUrl,
            landscapeImageUrl = banner.landscapeImageUrl,
        )
        // Content is keyed by requestId, the same key used for the listener above.
        adapter.unityCommunicator.deliverContent(requestId, content)
    }
}
