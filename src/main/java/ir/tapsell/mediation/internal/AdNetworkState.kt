/*
 * Tracks one named ad network and its mutable filler state, which starts as idle.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkState(
    val name: AdNetwork.Name,
    var state: AdNetworkFiller = IdleState
)
