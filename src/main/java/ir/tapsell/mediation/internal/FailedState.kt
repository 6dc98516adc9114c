/*
 * Holds the outcome of an ad network that failed: its error message, elapsed time and sub-network
 * responses, which it turns into a fill response.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

internal data class FailedState(
    val message: String,
    val duration: Time,
    val subNetworksResponse: List<SubNetworkResponse>
) : AdNetworkFiller {
    /**
     * Reports FAILED status and, unlike the filled states, also sets the error message.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse = AdNetworkFillResponse(
        adNetworkName = name.name,
        fillStatus = AdNetworkFillStatus.FAILED,
        latencyDuration = duration,
        errorMessage = message,
        details = subNetworksResponse
    )

    override fun toString(): String =
        "Failed(message=$message, duration=$duration, subNetworksResponse=$subNetworksResponse)"
}
