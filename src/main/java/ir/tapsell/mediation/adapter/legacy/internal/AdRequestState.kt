/*
 * Holds one ad type and the loaded ads keyed by request id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.AdType

class AdRequestState(
    val type: AdType
) {
    val requests = mutableMapOf<String, LegacyFullScreenAd>()
}
