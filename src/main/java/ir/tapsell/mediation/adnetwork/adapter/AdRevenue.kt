package ir.tapsell.mediation.adnetwork.adapter

/**
 * Revenue of one paid event, in micros of the currency.
 */
data class AdRevenue(
    val valueMicro: Double,
    val precisionType: RevenuePrecisionType,
    val currencyCode: String
)
