/*
 * How a closed ad's show ended, as passed to onAdClosed.
 */
package ir.tapsell.mediation.ad.show

enum class AdShowCompletionState {
    COMPLETED,
    SKIPPED,
    UNKNOWN
}
