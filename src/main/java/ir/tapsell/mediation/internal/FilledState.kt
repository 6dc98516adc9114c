/*
 * Holds the outcome of an ad network that filled: its elapsed time and sub-network responses,
 * which it turns into a fill response with FILLED status.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Sub-network results use the same fill response type, so responses nest inside each other as
 * details.
 */
internal typealias SubNetworkResponse = ir.tapsell.mediation.ad.request.AdNetworkFillResponse

internal data class FilledState(
    val duration: Time,
    val subNetworksResponse: List<SubNetworkResponse>
) : AdNetworkFiller {
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse = AdNetworkFillResponse(
        adNetworkName = name.name,
        fillStatus = AdNetworkFillStatus.FILLED,
        latencyDuration = duration,
        details = subNetworksResponse
    )

    override fun toString(): String =
        "Filled(duration=$duration, subNetworksResponse=$subNetworksResponse)"
}
