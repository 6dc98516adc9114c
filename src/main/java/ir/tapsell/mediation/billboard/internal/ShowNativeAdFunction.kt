/*
 * Shows a preloaded billboard ad as a native ad. It takes the ad out of the environment's adSizes
 * holder and reads title, description, CTA, logo and media from the first page's tagged elements
 * into native show info. It then registers the ad with the view's container, signals the show,
 * registers the listener and schedules container registration on cpuExecutor. If no ad is stored
 * under the id, only a NoAdFoundTask is scheduled for the listener.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdContent
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ShowNativeAdFunction(
    private val courier: NativeAdCourier,
    private val mediationAdId: String,
    private val adId: String,
    private val adView: NativeAdView,
    private val listener: AdapterAdStateListener.Native,
) : () -> Unit {

    override fun invoke() {
        val showCourier: NativeAdEnvironment = courier.nativeAdShowCourier
        val container = adView.container
        // Because remove takes the ad out, a second invoke with the same adId finds nothing and
        // takes the NoAdFoundTask branch.
        val ad = showCourier.adsHolder.adSizes.remove(adId)

        if (ad != null) {
            val elements = ad.pages.firstOrNull()?.elements
            // With no first page, no native info is stored, but registration and the show signal
            // still happen.
            if (elements != null) {
                val title = findText(elements, "NATIVE_AD_TITLE")
                val description = findText(elements, "NATIVE_AD_DESCRIPTION")
                val logoUrl = findUrl(elements, "NATIVE_AD_LOGO")
                val cta = findText(elements, "NATIVE_AD_CTA")
                val mediaUrl = findUrl(elements, "NATIVE_AD_MEDIA")
                val nativeShowInfo = BillboardNativeAdShowInfo(
                    mediationAdId,
                    BillboardNativeAdContent(ad.adId, title, description, logoUrl, cta, mediaUrl),
                )
                // Native content is stored under ad.adId, while registration and listeners below are
                // keyed by adId.
                showCourier.nativeAdResolver.showInfos[ad.adId] = nativeShowInfo
            }
            showCourier.onboardAdsHolder.register(adId, ad, container)
            showCourier.stateNotifier.showAd(adId)
            courier.listenerNotifier.register(adId, listener)
            cpuExecutor(ContainerRegisterTask(courier, mediationAdId, adView))
        } else {
            cpuExecutor(NoAdFoundTask(listener))
        }
    }

    /**
     * Returns null when no element has the tag or the first element with that tag is not a
     * TextElement. findUrl does the same for ImageElement.
     */
    private fun findText(elements: List<BillboardElement>, tag: String): String? {
        return (elements.find { it.tag == tag } as? TextElement)?.text
    }

    private fun findUrl(elements: List<BillboardElement>, tag: String): String? {
        return (elements.find { it.tag == tag } as? ImageElement)?.url
    }
}
