package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.show.AdShowCompletionState

/**
 * What an adapter reports while its ad is shown; the SDK's state adapters implement it.
 */
interface AdapterAdStateListener : AdapterAdListener {
    fun onAdImpression()
    fun onAdClicked()
    fun onPaidEvent(revenue: AdRevenue)

    interface Banner : AdapterAdStateListener
    /**
     * Only these listeners can close, so Banner has no onAdClosed.
     */
    interface ClosableAdStateListener : AdapterAdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }
    interface Interstitial : ClosableAdStateListener
    interface Rewarded : ClosableAdStateListener {
        /**
         * Only rewarded listeners hear of the reward.
         */
        fun onRewarded()
    }
    interface AppOpen : ClosableAdStateListener
    interface Native : ClosableAdStateListener
}
