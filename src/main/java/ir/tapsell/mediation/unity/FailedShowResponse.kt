package ir.tapsell.mediation.unity

/**
 * The failed-show message's JSON: the ad and the reason.
 */
data class FailedShowResponse(val adId: String, val message: String)
