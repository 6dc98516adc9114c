package ir.tapsell.mediation.unity

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * The close message's JSON: the ad and how its show ended.
 */
data class AdShowCompletionData(val adId: String, val completionState: AdShowCompletionState)
