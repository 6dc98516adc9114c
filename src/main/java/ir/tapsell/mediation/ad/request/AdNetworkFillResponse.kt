package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.core.utils.common.Time

/**
 * One network's outcome in a waterfall; a network never asked keeps the UNREACHED default.
 */
data class AdNetworkFillResponse(
    val adNetworkName: String,
    val fillStatus: AdNetworkFillStatus = AdNetworkFillStatus.UNREACHED,
    val latencyDuration: Time? = null,
    val errorMessage: String? = null,
    val details: List<AdNetworkFillResponse> = emptyList()
)
