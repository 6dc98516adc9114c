/*
 * Draws a billboard ad as a full-screen ConstraintLayout inside the given container, then starts
 * drawing pages.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A billboard ad drawn over the whole container, page after page.
 */
internal open class FullScreenAdController(ad: AdPayload, container: FrameLayout, val mode: Int) :
    BillboardAd(ad, container) {

    override fun prepareLayout(context: Context) {
        layout = ConstraintLayout(context).apply {
            id = ConstraintLayout.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Existing children are removed first, so the container holds only this ad's layout.
        container.removeAllViews()
        container.addView(layout)
    }

    override fun show(context: Context) {
        // Showing starts with the next page; later pages are drawn from there.
        drawNextPage()
    }

    override fun release() {
        // Releasing only tells the tracker that this ad is destroyed.
        tracker.destroyAd(ad.adId)
    }
}
