/*
 * Draws an indeterminate spinner. Two endless animators, started at construction, keep updating a
 * start angle and a sweep and invalidate the drawable, and draw renders that arc inside a square
 * fitted to the bounds. A fade animator scales the stroke width, so setting visible fades the arc
 * in or out. setVisible from the hosting view pauses or resumes the animators.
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
import android.view.animation.LinearInterpolator
import kotlin.math.min

internal class LoadingSpinnerDrawable() : Drawable() {

    /**
     * Each fade frame invalidates, so draw picks up the new progress.
     */
    private val fadeAnimator = FadeAnimator {
        invalidateSelf()
    }
    private var startAngle: Float = 0f
    private var sweepAngle: Float = 0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var color: Int

    /**
     * Only fades the stroke; the animators keep running unless setVisible(false) pauses them.
     */
    var visible: Boolean = true
        set(value) {
            field = value
            fadeAnimator.fade(value)
        }
    private var backgroundColor: Int = 0
    /**
     * Width and height of 36dp packed into one Long; init uses high as right and low as bottom,
     * giving an initial 36dp square.
     */
    private val defaultSize: Long = LongPacking.pack(Dimens.dpToPx(36), Dimens.dpToPx(36))
    private val strokeWidth = Dimens.fourDp()
    private var isRunning = true
    private var size = defaultSize
    private val animators: List<ValueAnimator>

    init {
        color = Color.BLACK
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        val rotationAngle = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { updateRotation(it) }
        }
        rotationAngle.start()

        // The sweep grows from 20 to 300 degrees every 1.8 s with the default interpolator, while
        // the rotation cycles once per second linearly.
        val sweepAngle = ValueAnimator.ofFloat(20f, 300f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1800L
            addUpdateListener { updateSweep(it) }
        }
        sweepAngle.start()
        animators = listOf(rotationAngle, sweepAngle)
        setBounds(0, 0, LongPacking.high(size), LongPacking.low(size))
    }

    private fun updateSweep(animator: ValueAnimator) {
        this.sweepAngle = animator.animatedValue as Float
        invalidateSelf()
    }

    private fun updateRotation(animator: ValueAnimator) {
        startAngle = animator.animatedValue as Float
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor)
        }

        // Integer half of the shorter side; for 100x60 bounds the radius is 30, so the arc sits in
        // a centered 60x60 square.
        val radius = (min(bounds.width(), bounds.height()) / 2)

        // The width follows fade progress, so half progress halves the stroke and a faded-out
        // spinner gets width 0.
        paint.strokeWidth = strokeWidth * fadeAnimator.progress
        // Paint treats width 0 as a hairline, so drawing is skipped instead.
        if (paint.strokeWidth > 0f) {
            // Each edge is inset by half the stroke so the line stays within the radius square.
            canvas.drawArc(
                (bounds.centerX() - radius) + paint.strokeWidth / 2,
                (bounds.centerY() - radius) + paint.strokeWidth / 2,
                bounds.centerX() + radius - paint.strokeWidth / 2,
                bounds.centerY() + radius - paint.strokeWidth / 2,
                startAngle,
                sweepAngle,
                false,
                paint
            )
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }

    // A view that is hidden or leaves its window hides its drawable: the animations stop until
    // it is shown again.
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        animators.forEach { if (visible) it.resume() else it.pause() }
        return super.setVisible(visible, restart)
    }

    /**
     * Alpha and color filters are ignored; getOpacity reports translucent because only the arc is
     * painted.
     */
    override fun setAlpha(alphaValue: Int) {
        // no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
