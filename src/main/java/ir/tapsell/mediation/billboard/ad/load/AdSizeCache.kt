/*
 * Pairs an AdIdCleaner with an insertion-ordered map from AdCacheKey to SetOnce holders of a
 * nullable AdSizeResult.
 */
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.internal.AdIdCleaner

internal class AdSizeCache(val bannerAdSizeHolder: AdIdCleaner) {
    val adSizes = LinkedHashMap<AdCacheKey, SetOnce<AdSizeResult?>>()
}
