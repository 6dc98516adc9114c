/*
 * Moshi model for the ad networks response, one entry per network with its name and key.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.minutes

/**
 * The server's answer with the app's ad networks and their keys.
 */
class AdNetworksConfigResponse(@Json(name = "adNetworks") val adNetworks: List<RawAdNetworkConfig>) {
    /**
     * When these fields are not set, the Kotlin defaults apply: appId is null and timeout is one
     * minute.
     */
    class RawAdNetworkConfig(
        @Json(name = "name") val name: String,
        @Json(name = "appKey") val appKey: String,
        @Json(name = "appId") val appId: String? = null,
        @Json(name = "timeout") val timeout: Time = minutes(1L)
    )
}
