/*
 * Destroys the given legacy SDK banner view when invoked as a function.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class BannerViewDestroyer(private val view: TapsellBannerView) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
