/*
 * Requests handed to a network adapter. Each holds the mediation request ids it answers for, the
 * ad type and the network's zone id. The sealed subclasses fix the type, and only Banner adds a
 * field, its size, which AdRequest copies over from the app's request.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.internal.AdRequestWithIds

/**
 * What an adapter is asked for: one ad per mediation request id, from the network's zone.
 */
sealed class AdapterRequest(
    mediationRequestIds: List<String>,
    type: AdType,
    zoneId: String
) : AdRequestWithIds(mediationRequestIds, type, zoneId) {
    class Banner(mediationRequestIds: List<String>, zoneId: String, val bannerSize: BannerSize) :
        AdapterRequest(mediationRequestIds, AdType.BANNER, zoneId)

    class Interstitial(mediationRequestIds: List<String>, zoneId: String) :
        AdapterRequest(mediationRequestIds, AdType.INTERSTITIAL, zoneId)

    class Rewarded(mediationRequestIds: List<String>, zoneId: String) :
        AdapterRequest(mediationRequestIds, AdType.REWARDED, zoneId)

    class Native(mediationRequestIds: List<String>, zoneId: String) :
        AdapterRequest(mediationRequestIds, AdType.NATIVE, zoneId)

    class AppOpen(mediationRequestIds: List<String>, zoneId: String) :
        AdapterRequest(mediationRequestIds, AdType.APP_OPEN, zoneId)
}
