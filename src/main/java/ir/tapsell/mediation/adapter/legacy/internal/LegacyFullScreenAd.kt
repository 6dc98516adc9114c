package ir.tapsell.mediation.adapter.legacy.internal

/**
 * A loaded full-screen ad: the zone it was requested for and the legacy SDK's ad id.
 */
data class LegacyFullScreenAd(val zoneId: String, val adId: String)
