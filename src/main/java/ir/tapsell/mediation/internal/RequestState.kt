package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo

/**
 * Holds every ad filled during one request, keyed by ad id.
 */
internal class RequestState(val requestStateHolder: RequestRelays) {
    val ads = mutableMapOf<String, AdFillInfo>()
}
