package ir.tapsell.mediation.adnetwork

/**
 * A network's display options for one placement, typed by ad kind.
 */
interface AdOptions {
    interface Banner : AdOptions
    interface Interstitial : AdOptions
    interface Rewarded : AdOptions
    interface AppOpen : AdOptions
    interface Native : AdOptions
}
