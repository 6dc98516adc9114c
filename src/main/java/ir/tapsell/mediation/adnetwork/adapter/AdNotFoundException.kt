package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * An adapter was asked to show or destroy an ad it does not hold.
 */
class AdNotFoundException(
    val adNetworkName: AdNetwork.Name,
    val adType: AdType,
    val requestId: String,
    val stage: ErrorStage = ErrorStage.SHOW
) : Exception("No $adType ad of $adNetworkName was found with id $requestId to ${stage.name.lowercase()}")
