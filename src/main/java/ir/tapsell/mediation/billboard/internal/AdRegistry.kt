/*
 * Keeps billboard ads keyed by ad id, wrapping each registered payload in a type-specific ad bound
 * to its container; lookups and removals use the same map.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.core.internal.TapsellException
import javax.inject.Singleton

@Singleton
internal open class AdRegistry {
    val ads: MutableMap<String, BillboardAd> = mutableMapOf()
    operator fun get(adId: String): BillboardAd? {
        return ads[adId]
    }

    fun register(adId: String, ad: AdPayload, container: FrameLayout) {
        // Registering an id that is already present replaces the earlier ad.
        ads[adId] = when (ad.type) {
            AdType.APP_OPEN -> AppOpenBillboardAd(ad, container)
            AdType.INTERSTITIAL -> InterstitialBillboardAd(ad, container)
            AdType.REWARDED -> RewardedBillboardAd(ad, container)
            // Pre-roll payloads are rejected with an exception, so nothing is stored for that id.
            AdType.PRE_ROLL -> throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
            AdType.BANNER -> BannerBillboardAd(ad, container)
            AdType.NATIVE -> NativeBillboardAd(ad, container)
        }
    }

    fun remove(adId: String): BillboardAd? = ads.remove(adId)
}
