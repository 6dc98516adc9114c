package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

/**
 * A placement's networks in the order they are asked.
 */
data class Waterfall(
    val adType: AdType,
    val id: String,
    val zoneId: String,
    val adConfigs: List<AdNetworkAdConfig>
)
