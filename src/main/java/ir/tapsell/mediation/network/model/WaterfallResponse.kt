/*
 * Moshi model for one waterfall. adType and adConfigs return the decoded type and the network list
 * unchanged, in the server's order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import ir.tapsell.mediation.ad.AdType

/**
 * One placement's waterfall as the server sends it.
 */
class WaterfallResponse(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: AdType,
    @Json(name = "adNetworks") val adNetworks: List<RawAdNetworkAdConfig>
) {
    fun adType(): AdType = type

    fun adConfigs(): List<RawAdNetworkAdConfig> = adNetworks
}
