package ir.tapsell.mediation.billboard.internal

/**
 * Holds an ad id with a message and, as a data class, is compared by value.
 */
internal data class FailedAdInfo(val adId: String, val message: String)
