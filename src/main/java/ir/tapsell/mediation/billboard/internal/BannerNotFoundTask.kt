/*
 * Task that reports a fixed not-found failure to one banner state listener when run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerNotFoundTask(private val banner: AdapterAdStateListener.Banner) : () -> Unit {
    override fun invoke() {
        banner.onAdFailed("Internal Error: No ad was found with the provided id.")
    }
}
