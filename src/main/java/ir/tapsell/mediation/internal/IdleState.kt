/*
 * Is the starting state of every ad network state; its fill response sets only the network name
 * and leaves the other fields at their defaults.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

internal object IdleState : AdNetworkFiller {
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse = AdNetworkFillResponse(
        adNetworkName = name.name
    )
}
