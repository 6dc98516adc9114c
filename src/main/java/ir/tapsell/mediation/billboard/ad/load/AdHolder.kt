package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.billboard.internal.AdPayload

/**
 * The one store of loaded ads: the load path puts each payload under its ad id and the show
 * paths take it out.
 */
internal class AdHolder {
    /**
     * Despite the name, this maps ad ids to loaded payloads; insertion order is kept.
     */
    val adSizes: MutableMap<String, AdPayload> = LinkedHashMap()
    val bannerSizes: MutableMap<String, BannerSize> = LinkedHashMap()

    /**
     * A later call for the same ad replaces the size stored earlier.
     */
    fun setBannerSize(adId: String, size: BannerSize) {
        bannerSizes[adId] = size
    }
}

internal typealias AdLoadHolder = AdHolder
internal typealias AdSizeStore = AdHolder
