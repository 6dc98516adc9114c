/*
 * Places a banner view into a mediation banner container when run as a no-argument function,
 * centring it in a frame layout.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class BannerAddAction(
    private val adapter: TapsellBannerAdapter,
    private val banner: TapsellBannerView,
    private val container: BannerContainer
) : () -> Unit {
    override fun invoke() {
        // Keeps any width and height the banner already has; without earlier layout params it
        // fills the width and wraps its content height.
        banner.layoutParams = FrameLayout.LayoutParams(
            banner.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            banner.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        container.addView(banner)
    }
}
