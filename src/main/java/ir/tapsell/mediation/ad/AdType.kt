/*
 * The ad kinds that key adapter registries and request classes.
 */
package ir.tapsell.mediation.ad

enum class AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN,
    PRE_ROLL
}
