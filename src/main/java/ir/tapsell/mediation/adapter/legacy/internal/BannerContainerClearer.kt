/*
 * Empties a banner container by removing all of its child views whenever the function is invoked.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerContainerClearer(private val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }

}
