/*
 * Holds the outcome of one fill request: its static info, whether and where it filled, its
 * latency, the waterfall states and the per-network errors.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

internal data class RequestResult(
    val staticInfo: FillRequestInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: List<AdNetworkState>,
    val adNetworkErrors: Map<AdNetwork.Name, String>,
)
