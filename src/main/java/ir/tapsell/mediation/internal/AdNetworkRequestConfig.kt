/*
 * Pairs an ad network name with the list of ids to request from it.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkRequestConfig(
    val adNetwork: AdNetwork.Name,
    val ids: List<*>
)
