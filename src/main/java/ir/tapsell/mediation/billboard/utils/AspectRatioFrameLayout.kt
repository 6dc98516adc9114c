/*
 * Makes a frame layout take a set width-to-height ratio. onMeasure first measures normally, then
 * changes one side according to resizeMode and measures again with exact sizes. It posts
 * layoutRunnable on its layout, and the pending flag keeps it from being posted twice. Changing
 * the ratio or the mode requests a new layout, but only when the value actually changes.
 */
package ir.tapsell.mediation.billboard.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.internal.BillboardObserver
import ir.tapsell.mediation.billboard.internal.ImageFit
import ir.tapsell.mediation.billboard.internal.LayoutPendingRunnable
import kotlin.math.abs

internal class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    internal val layoutRunnable = LayoutPendingRunnable(this)
    /**
     * At the default of 0, and at any negative value, onMeasure keeps the normal measurement and
     * does nothing else.
     */
    private var aspectRatio = DEFAULT_VALUE.toFloat()
    internal var resizeMode: ImageFit = ImageFit.FIT
        set(mode) {
            if (field == mode) {
                return
            }
            field = mode
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no positive ratio set, the first measurement is the final one.
        if (aspectRatio <= 0) return
        var width = measuredWidth
        var height = measuredHeight
        val viewAspectRatio = width.toFloat() / height
        // Positive means the target is wider than the view. For example, a ratio of 2.0 on a
        // 400x400 view gives 2/1 - 1 = 1.
        val aspectDeformation = aspectRatio / viewAspectRatio - 1
        // A difference of 1% or less counts as a match, so the view is not measured again. The
        // runnable is still posted.
        if (abs(aspectDeformation) <= 0.01f) {
            // The flag is set before posting, so later passes in this state add no second post.
            if (!layoutRunnable.pending) {
                layoutRunnable.pending = true
                layoutRunnable.layout.post(layoutRunnable)
            }
            return
        }
        when (resizeMode) {
            ImageFit.FIXED_WIDTH -> {
                height = (width / aspectRatio).toInt()
            }
            ImageFit.FIXED_HEIGHT -> {
                width = (height * aspectRatio).toInt()
            }
            ImageFit.ZOOM -> {
                // This covers the space. In the 400x400 example with a ratio of 2 the deformation
                // is 1, so the width grows to 800 and the view is 800x400.
                if (aspectDeformation > 0) {
                    width = (height * aspectRatio).toInt()
                } else {
                    height = (width / aspectRatio).toInt()
                }
            }
            ImageFit.FIT -> {
                // This fits inside the space. The same example keeps the width and shrinks the
                // height to 400/2 = 200, giving 400x200.
                if (aspectDeformation > 0) {
                    height = (width / aspectRatio).toInt()
                } else {
                    width = (height * aspectRatio).toInt()
                }
            }
            else -> {

            }
        }
        if (!layoutRunnable.pending) {
            layoutRunnable.pending = true
            layoutRunnable.layout.post(layoutRunnable)
        }
        // Measures again with EXACTLY specs so the frame and its children take the adjusted size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatio(widthHeightRatio: Float) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio
            requestLayout()
        }
    }

    fun setAspectRatioListener(listener: BillboardObserver?) {
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
