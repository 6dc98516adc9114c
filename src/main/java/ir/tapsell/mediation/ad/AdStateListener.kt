package ir.tapsell.mediation.ad

/**
 * The app's listener for one shown ad; each ad type has its own kind.
 */
interface AdStateListener : AdListener {
    fun onAdImpression()
    fun onAdClicked()

    /**
     * Banners have no close callback, while every other kind extends ClosableAdStateListener. Only
     * Rewarded adds onRewarded.
     */
    interface Banner : AdStateListener
    interface Interstitial : ClosableAdStateListener
    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }
    interface AppOpen : ClosableAdStateListener
    interface Native : ClosableAdStateListener
}
