/*
 * Empties a banner container by removing every child view it holds.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class AdmobClearBannerAction(private val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
