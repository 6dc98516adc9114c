package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType

/**
 * pages is a mutable ArrayList, while rewardPages and callbacks are read-only lists.
 */
internal class AdPayload(
    val id: String,
    val type: AdType,
    val pages: ArrayList<AdPage>,
    val rewardPages: List<AdPage>,
    val callbacks: List<AdPayloadCallback>
)
