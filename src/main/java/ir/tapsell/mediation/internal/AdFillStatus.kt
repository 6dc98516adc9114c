/*
 * Two outcomes of filling an ad: filled or failed.
 */
package ir.tapsell.mediation.internal

enum class AdFillStatus {
    FILLED,
    FAILURE
}
