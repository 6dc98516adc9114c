/*
 * Reports an impression to the banner state listener on each invocation, whatever Boolean is
 * passed in.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerImpressionListener(private val banner: AdapterAdStateListener.Banner) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        banner.onAdImpression()
    }
}
