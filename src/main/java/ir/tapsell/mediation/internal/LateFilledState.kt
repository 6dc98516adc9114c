/*
 * Holds the outcome of an ad network that filled late: its elapsed time and sub-network responses,
 * which it turns into a fill response.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

internal data class LateFilledState(
    val duration: Time,
    val subNetworksResponse: List<SubNetworkResponse>
) : AdNetworkFiller {
    /**
     * Has the same shape as a filled response; only the LATE_FILL status tells a late fill apart.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse = AdNetworkFillResponse(
        adNetworkName = name.name,
        fillStatus = AdNetworkFillStatus.LATE_FILL,
        latencyDuration = duration,
        details = subNetworksResponse
    )

    override fun toString(): String =
        "LateFilled(duration=$duration, subNetworksResponse=$subNetworksResponse)"
}
