/*
 * Holds one request's relays and two mutable maps, both keyed by string: the provided ads and the
 * ad network configs.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

internal class RequestState(val relays: RequestRelays) {
    val ads = mutableMapOf<String, AdFillInfo>()
    val configs = mutableMapOf<String, AdNetworkAdConfig>()
}
