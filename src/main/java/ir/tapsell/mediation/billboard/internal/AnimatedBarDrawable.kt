/*
 * Draws an indeterminate loading bar: a pill that sweeps across the bounds while its width grows
 * and shrinks. When `visible` changes, it collapses or expands vertically. Two endless animators
 * start as soon as the drawable is built, and each tick calls invalidateSelf. draw() reads their
 * current values together with the fade progress to place and scale the bar.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

internal class AnimatedBarDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val positionAnimator: ValueAnimator =
        ValueAnimator.ofFloat(-0.1f, 1.1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
            addUpdateListener(::onWidthUpdate)
            start()
        }

    private val widthAnimator: ValueAnimator =
        ValueAnimator.ofFloat(.1f, .7f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener(::onScaleUpdate)
            start()
        }
    private val fadeAnimator: FadeAnimator = FadeAnimator { invalidateSelf() }

    var color: Int = Color.BLACK
        set(value) {
            field = value
            invalidateSelf()
        }

    var visible: Boolean = true
        set(value) {
            field = value
            // No invalidateSelf here: redraws during the fade come from the FadeAnimator callback
            // passed in above.
            fadeAnimator.fade(value)
        }

    private fun onWidthUpdate(animation: ValueAnimator) {
        invalidateSelf()
    }

    private fun onScaleUpdate(animation: ValueAnimator) {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The safe cast with a 0f fallback covers an animatedValue that is not yet a Float.
        val x: Float = (positionAnimator.animatedValue as? Float) ?: 0f
        val w: Float = (widthAnimator.animatedValue as? Float) ?: 0f
        val position = x * bounds.width()
        val width = w * bounds.width()
        // The fade progress becomes a vertical scale about the center, so 0 flattens the bar to
        // nothing and 1 draws it at full height.
        val alpha = fadeAnimator.progress

        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()

        // save and restoreToCount in finally keep the scale from leaking into later drawing on the
        // same canvas.
        val count = canvas.save()
        canvas.scale(1f, alpha, cx, cy)
        try {
            paint.color = color
            // A corner radius of half the height rounds the ends fully. With width 200, x = 0.5
            // and w = 0.4, the bar spans 60 to 140.
            canvas.drawRoundRect(
                position - width / 2,
                bounds.top.toFloat(),
                position + width / 2,
                bounds.bottom.toFloat(),
                bounds.height() / 2f,
                bounds.height() / 2f,
                paint
            )
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * Ignores the alpha it is given; only `visible` and `color` change how the bar looks.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * Always reports TRANSLUCENT, because the bar covers only part of its bounds.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
