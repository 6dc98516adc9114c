package ir.tapsell.mediation.billboard.internal

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

internal object InsetsUtils {
    fun applyTo(view: FrameLayout) {
        view.setOnApplyWindowInsetsListener(::onApplyWindowInsets)
    }

    /**
     * If there is no display cutout, or it sits at the top center of the screen, the margins
     * are set to systemBars(). Otherwise they are set to systemBars() and displayCutout().
     */
    fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        val topCutOut = windowInsets.displayCutout
        val isTopCenterCutout = run {
            // No cutout, or one whose rects are all empty, is treated like a top-centre cutout.
            topCutOut ?: return@run true
            if (topCutOut.boundingRects.all { it.isEmpty }) return@run true
            // Uses the whole display width, not the view width, to place the cutout.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
            val topCenter = topCutOut.boundingRectTop.exactCenterX()
            // Top-centre means the top cutout centre lies in the middle 20% of the screen, e.g.
            // 432 to 648px on a 1080px screen.
            screenWidth * 0.4f <= topCenter && topCenter <= screenWidth * 0.6f
        }

        val insets = windowInsets.getInsets(
            if (isTopCenterCutout) {
                WindowInsets.Type.systemBars()
            } else {
                WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
            }
        )
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
        // Consuming the insets stops child views from applying them a second time.
        return WindowInsets.CONSUMED
    }
}
