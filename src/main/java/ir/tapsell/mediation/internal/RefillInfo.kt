/*
 * Carries the outcome of a refill attempt: the request and zone it served, the network and
 * subnetwork that filled it, and every network's fill response.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork.Name

internal data class RefillInfo(
    val requestId: String,
    val zoneId: String,
    val filledNetwork: Name,
    val filledSubNetwork: String?,
    val filled: Boolean,
    val response: List<AdNetworkFillResponse>,
    val connectionType: ConnectionType
)
