/*
 * Draws a horizontal pill-shaped progress bar. A full-width track in backgroundColor is drawn
 * first, then a fill in color whose width follows fillAnimation's value. Changing visible starts
 * the fade animator, which squashes the whole bar vertically towards its centre line. Setters and
 * animation updates call invalidateSelf to trigger a redraw.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withScale

internal class DotProgressDrawable : Drawable() {

    private var color: Int = Color.BLACK

    var visible: Boolean = true
        set(value) {
            field = value
            // This setter does not call invalidateSelf itself. Redraws come from the fade
            // animator's update callback.
            fadeAnimator.fade(value)
        }

    var backgroundColor: Int = Color.YELLOW
        set(value) {
            field = value
            invalidateSelf()
        }

    var filled: Boolean = true
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val fadeAnimator = FadeAnimator {
        invalidateSelf()
    }

    /**
     * Only the update callback is given here, so this animator uses its default interpolator.
     */
    private val fillAnimation = SmoothValueAnimator {
        invalidateSelf()
    }

    var progressScale: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    fun setColor(
        color: Int,
    ) {
        this.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val scale = fadeAnimator.progress
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        // Only the y axis is scaled, about the centre, so at fade progress 0 the bar collapses to
        // a line of zero height.
        canvas.withScale(1f, scale, centerX, centerY) {
            paint.color = backgroundColor
            // A corner radius of half the height makes both ends full semicircles. For example, a
            // height of 20 gives radius 10.
            drawRoundRect(
                /* left = */ bounds.left.toFloat(),
                /* top = */ bounds.top.toFloat(),
                /* right = */ bounds.right.toFloat(),
                /* bottom = */ bounds.bottom.toFloat(),
                /* rx = */ bounds.height() / 2f,
                /* ry = */ bounds.height() / 2f,
                /* paint = */ paint,
            )

            paint.color = color
            // The right edge is bounds.left plus width times progress. For example, left 10 and
            // width 200 at 0.5 end at 110.
            drawRoundRect(
                /* left = */ bounds.left.toFloat(),
                /* top = */ bounds.top.toFloat(),
                /* right = */ bounds.left + bounds.width() * fillAnimation.animatedValue,
                /* bottom = */ bounds.bottom.toFloat(),
                /* rx = */ bounds.height() / 2f,
                /* ry = */ bounds.height() / 2f,
                /* paint = */ paint,
            )
        }
    }

    /**
     * Alpha and colour filters are ignored. Colours come only from setColor and backgroundColor.
     */
    override fun setAlpha(alpha: Int) {
        // no op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no op
    }

    @Deprecated("Deprecated in parent class")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
