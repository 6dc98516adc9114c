/*
 * Draws a circular progress indicator centred in the bounds. It is an outlined ring, or a pie when
 * filled is set, turned so that it starts at the top. The primary colour covers sweepAnimation's
 * value times 360 degrees, and the rest of the circle is drawn in secondaryColor when that is
 * non-zero. Changing visible fades the indicator: an outline fades through its stroke width, and a
 * filled shape shrinks through scaling. Every setter and every animation update calls
 * invalidateSelf, so each change leads to a redraw.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import kotlin.math.min

internal class CircularProgressDrawable : Drawable() {

    var progressScale: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    var secondaryColor: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    var filled: Boolean = false
        set(value) {
            field = value
            invalidateSelf()
        }

    private val fadeAnimator = FadeAnimator {
        invalidateSelf()
    }
    private val sweepAnimation = SmoothValueAnimator(
        interpolator = AccelerateDecelerateInterpolator(),
        onAnimationUpdate = {
            invalidateSelf()
        },
    )

    private var color: Int = Color.BLACK

    var visible: Boolean = true
        set(value) {
            field = value
            fadeAnimator.fade(value)
        }

    private var animating: Boolean = true

    /**
     * Stroke width is fixed at Dimens.fourDp(). draw uses it both for the arc inset and for the
     * gap between the two arcs.
     */
    private val strokeWidth = Dimens.fourDp()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()

    fun setColor(
        color: Int,
    ) {
        this.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        // These steps build a square on the smaller side, centred, then inset it by half the
        // stroke so the stroke stays inside the bounds. For example, bounds 100x60 with stroke 8
        // give centre (50,30) and radius 30, a square from 20..80 by 0..60, and after the inset
        // 24..76 by 4..56.
        val maxRadius = min(bounds.width(), bounds.height()) / 2f
        arcBounds.set(centerX, centerY, centerX, centerY)
        arcBounds.inset(-maxRadius, -maxRadius)
        arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f)

        paint.style = if (filled) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        // Fade progress scales the stroke width. At progress 0 the outline is zero wide, and the
        // skip check below then stops any drawing.
        paint.strokeWidth = strokeWidth * fadeAnimator.progress

        // For example, an animated value of 0.25 gives a primary sweep of 90 degrees.
        val sweep = sweepAnimation.animatedValue * 360
        var startAngle = 0f
        startAngle += sweep
        var currentAngle = 0f
        // Android draws angle 0 at three o'clock, so rotating by -90 degrees starts the arcs at
        // twelve o'clock.
        canvas.withRotation(-90f, centerX, centerY) {
            val scale = if (filled) fadeAnimator.progress else 1f
            canvas.withScale(scale, scale, centerX, centerY) {
                val shouldSkip = !filled && paint.strokeWidth == 0f
                if (!shouldSkip) {
                    paint.color = color
                    // useCenter is set to filled, so filled mode draws pie wedges and outline mode
                    // draws open arcs.
                    drawArc(arcBounds, currentAngle, startAngle, filled, paint)
                    currentAngle += startAngle
                    startAngle = 0f
                }
                if (secondaryColor != 0 && !shouldSkip) {
                    paint.color = secondaryColor
                    // The secondary arc fills the remaining 360 minus sweep degrees, starting
                    // where the primary arc ended. In outline mode it is moved forward by half the
                    // stroke width and shortened by the full stroke width. For example, sweep 90
                    // with stroke 8 starts at 94 and sweeps 262.
                    startAngle += 360 - sweep
                    currentAngle += if (filled) 0f else strokeWidth / 2f
                    drawArc(arcBounds, currentAngle, startAngle - if (filled) 0f else strokeWidth, filled, paint)
                }
            }
        }
    }

    /**
     * Alpha and colour filters are ignored, so colours come only from setColor and secondaryColor.
     */
    override fun setAlpha(alpha: Int) {
        // no op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no op
    }

    /**
     * Translucent, as the arcs leave the corners transparent.
     */
    @Deprecated("Deprecated in parent class")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
