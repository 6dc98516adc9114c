/*
 * The outcome kinds stored for each network in a waterfall.
 */
package ir.tapsell.mediation.ad.request

enum class AdNetworkFillStatus {
    FILLED,
    FAILED,
    LATE_FILL,
    UNREACHED
}
