/*
 * Shows a banner billboard by drawing its pages into a fixed-size frame centered in the host
 * container. The frame's size comes from the banner size stored under this ad's id. show draws the
 * first page, and release passes this ad's id to the tracker's destroyAd.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ir.tapsell.mediation.ad.request.BannerSize

internal class BannerBillboardAd(ad: AdPayload, container: FrameLayout) :
    BillboardAd(ad, container) {
        
    /**
     * Holds the banner sizes keyed by ad id, which prepareLayout reads to size the frame.
     */
    private val bannerSizeStore = AdLoadHolderProvider.provideHolder()

    override fun prepareLayout(context: Context) {
        layout = ConstraintLayout(container.context).apply {
            id = ConstraintLayout.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Clearing the container first means preparing again replaces the old frame instead of
        // stacking a second one beside it.
        container.removeAllViews()
        container.addView(
            FrameLayout(context).apply {
                // Width and height are each looked up under this ad's id and converted from dp; if
                // no size is stored, the BANNER_320_50 dimensions are used.
                layoutParams = FrameLayout.LayoutParams(
                    dpToPx(
                        bannerSizeStore.bannerSizes[ad.adId]?.width ?: BannerSize.BANNER_320_50.width,
                        context
                    ),
                    dpToPx(
                        bannerSizeStore.bannerSizes[ad.adId]?.height ?: BannerSize.BANNER_320_50.height,
                        context
                    ),
                    android.view.Gravity.CENTER
                )
                // The match-parent page layout fills this sized frame, not the whole container.
                addView(layout)
            }
        )
    }

    override fun show(context: Context) {
        // prepareLayout must run first, because drawing renders into layout and layout stays null
        // until then.
        drawNextPage()
    }

    override fun release() {
        tracker.destroyAd(ad.adId)
    }
}
