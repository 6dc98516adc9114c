package ir.tapsell.mediation.billboard.internal

/**
 * A click on an ad: the ad and what was clicked.
 */
internal data class AdClickInfo(val adId: String, val detail: String)

/**
 * A second name for AdClickInfo; both name the same class.
 */
internal typealias ClickInfo = AdClickInfo
