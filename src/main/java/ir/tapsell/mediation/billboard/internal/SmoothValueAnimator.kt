/*
 * Moves a float smoothly toward each requested target over 800 ms, calling the update callback on
 * every frame so the owner can redraw from animatedValue.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

internal class SmoothValueAnimator(interpolator: TimeInterpolator, onAnimationUpdate: () -> Unit) {
    private var currentValue: Float = 0f
    var animatedValue: Float = 0f
    private val animator = ValueAnimator.ofFloat(1f).apply {
        duration = ANIMATION_DURATION
        this.interpolator = interpolator
        addUpdateListener {
            this@SmoothValueAnimator.animatedValue = it.animatedValue as Float
            onAnimationUpdate()
        }
    }

    constructor(onAnimationUpdate: () -> Unit) : this(LinearInterpolator(), onAnimationUpdate)

    fun animateTo(value: Float) {
        // A target equal to the current one is ignored, so an animation in progress is not
        // restarted.
        if (value == currentValue) return
        currentValue = value
        if (animator.isRunning) {
            animator.cancel()
        }
        // Starting from animatedValue rather than from the last target lets a new target continue
        // from wherever the value is now.
        animator.setFloatValues(animatedValue, value)
        animator.start()
    }

    companion object {
        private val ANIMATION_DURATION = 800L
    }
}
