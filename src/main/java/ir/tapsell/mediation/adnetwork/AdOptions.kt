package ir.tapsell.mediation.adnetwork

/**
 * Per-format display options of a placement's network config.
 */
interface AdOptions {
    /**
     * Separate markers keep each format's showAd typed to its own options.
     */
    interface Banner : AdOptions
    interface Interstitial : AdOptions
    interface Rewarded : AdOptions
    interface AppOpen : AdOptions
    interface Native : AdOptions
}
