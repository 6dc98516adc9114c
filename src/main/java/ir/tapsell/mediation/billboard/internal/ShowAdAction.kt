/*
 * Shows a loaded interstitial by moving its stored entry into the onboard holder with a
 * full-screen FrameLayout container. It then triggers the show and registers the caller's listener
 * and close dispatch under the ad id.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ShowAdAction(
    private val adapter: TapsellInterstitialAdapter,
    private val adId: String,
    private val listener: AdapterAdStateListener.Interstitial
) : () -> Unit {
    override fun invoke() {
        val showCourier = adapter.showCourier
        // Removing the entry means a second show for the same id finds nothing and reports through
        // NoAdFoundAction on the CPU executor.
        val ad = showCourier.adsHolder.adSizes.remove(adId)
        if (ad == null) cpuExecutor(NoAdFoundAction(listener))
        else {
            val onboardAdContainer = FrameLayout(showCourier.context)
                .apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
            // The ad is registered before showAd is called.
            showCourier.onboardAdsHolder.register(adId, ad, onboardAdContainer)
            showCourier.stateNotifier.showAd(adId)
            adapter.listenerNotifier.run {
                register(adId, listener)
                stateNotifier.addCloseListener(adId, AdCloseDispatch(listener))
            }
        }
    }
}
