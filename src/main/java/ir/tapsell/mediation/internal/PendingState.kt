/*
 * Marks an ad network whose fill is still in progress and records when it began.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.Time

internal data class PendingState(
    val startTime: Time
) : AdNetworkFiller {
    /**
     * Throws instead of converting, so a network left pending when fill responses are built makes
     * that step fail with a TapsellException.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        throw TapsellException("Invalid PENDING state was found in request waterfall state")

    override fun toString(): String = "Pending(startTime=$startTime)"
}
