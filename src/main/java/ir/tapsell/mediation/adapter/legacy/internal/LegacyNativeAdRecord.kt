package ir.tapsell.mediation.adapter.legacy.internal

/**
 * A loaded native ad: the zone it was requested for and the legacy SDK's ad id.
 */
internal data class LegacyNativeAdRecord(val zoneId: String, val adId: String)
