/*
 * Draws a three-dot loading indicator. An animator started at construction drives a fraction that
 * grows the middle dot while the two side dots shrink, then reverses, invalidating on each frame.
 * Each draw sizes the dots from the current bounds. Visibility changes pause or resume the
 * animator.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min

internal class LoadingDrawable : Drawable() {
    /**
     * Fills the whole canvas before the dots are drawn, unless left transparent.
     */
    var backgroundColor = Color.TRANSPARENT
    private var animationFraction = 0f
    /**
     * Sets the starting bounds to 48dp by 48dp, read back with high as the width and low as the
     * height.
     */
    private val size = LongPacking.pack(Dimens.dpToPx(48), Dimens.dpToPx(48))
    private var currentSize = size
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private val animator: ValueAnimator

    init {

        // Runs while the drawable is visible, going 0→1→0 every 500 ms and redrawing on each
        // frame.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            addUpdateListener {
                animationFraction = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }

        setBounds(
            0, 0,
            LongPacking.high(currentSize), LongPacking.low(currentSize)
        )
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }
        val sizeOne = bounds.width() / 3
        val sizeTwo = bounds.width() / 4
        val sizeThree = bounds.height()
        val sizeThreeNotWider = min(sizeThree, sizeTwo)
        // The radius is half of the smaller of the height and a third of the width; the
        // quarter-width term can never win the max. For 144x48 bounds this gives 24, so the radii
        // swing between 20.4 and 24.
        val maxSize = max(min(sizeThree, sizeOne), sizeThreeNotWider) / 2f

        val minRadius = maxSize * .85f

        val maxMinDifference = maxSize - minRadius
        // The middle radius and a side radius always sum to 2*maxSize minus the difference, since
        // one grows as the other shrinks, so this spacing keeps a constant 2dp gap between the dot
        // edges.
        val sepDistance = 2 * maxSize - maxMinDifference + Dimens.dpToPx(2)
        canvas.drawCircle(
            /* cx = */ bounds.exactCenterX(),
            /* cy = */ bounds.exactCenterY(),
            /* radius = */ (animationFraction * maxMinDifference) + minRadius,
            /* paint = */ paint
        )
        canvas.save()

        canvas.translate(sepDistance, 0f)
        canvas.drawCircle(
            /* cx = */ bounds.exactCenterX(),
            /* cy = */ bounds.exactCenterY(),
            /* radius = */ ((1 - animationFraction) * maxMinDifference) + minRadius,
            /* paint = */ paint
        )
        // Restoring before the next translate makes the left dot's offset start from the centre
        // rather than from the right dot.
        canvas.restore()
        canvas.save()
        canvas.translate(-sepDistance, 0f)
        canvas.drawCircle(
            /* cx = */ bounds.exactCenterX(),
            /* cy = */ bounds.exactCenterY(),
            /* radius = */ ((1 - animationFraction) * maxMinDifference) + minRadius,
            /* paint = */ paint
        )
        canvas.restore()


    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }

    // A view that is hidden or leaves its window hides its drawable: the animation stops until
    // it is shown again.
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        if (visible) animator.resume() else animator.pause()
        return super.setVisible(visible, restart)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
