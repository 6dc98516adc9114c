package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

/**
 * One placement's ordered list of network configs.
 */
class Waterfall(
    val adType: AdType,
    val id: String,
    val zoneId: String,
    val adConfigs: List<AdNetworkAdConfig>
)
