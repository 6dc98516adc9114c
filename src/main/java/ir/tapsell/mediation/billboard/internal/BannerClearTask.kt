/*
 * Task that removes every child view from one banner container when invoked.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerClearTask(private val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
