/*
 * There are five request kinds, each carrying the zone id. Only Banner adds a size, and that size
 * may be null.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.request.BannerSize

/**
 * What an adapter asks the server for; the "type" label is the AdType name.
 */
sealed class AdRequest {
    abstract val zoneId: String

    @JsonClass(generateAdapter = true)
    class Rewarded(override val zoneId: String) : AdRequest()

    @JsonClass(generateAdapter = true)
    class Interstitial(override val zoneId: String) : AdRequest()

    /**
     * BannerAdManager passes request.bannerSize here unchanged.
     */
    @JsonClass(generateAdapter = true)
    class Banner(override val zoneId: String, val size: BannerSize?) : AdRequest()

    @JsonClass(generateAdapter = true)
    class Native(override val zoneId: String) : AdRequest()

    @JsonClass(generateAdapter = true)
    class PreRoll(override val zoneId: String) : AdRequest()
}
