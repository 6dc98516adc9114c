/*
 * Moves a progress value between 0 and 1 over 400 ms with linear timing, calling the updater on
 * every frame so the owner can redraw with it.
 */
package ir.tapsell.mediation.billboard.internal

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

internal class FadeAnimator(
    updater: () -> Unit,
) {
    private var visible = true
    var progress = 1f

    private val animator = ValueAnimator.ofFloat(1f).apply {
        duration = 400L
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            updater()
        }
    }

    fun fade(visible: Boolean) {
        // A call with the current target is ignored, so a fade in progress is not restarted.
        if (this.visible == visible) return
        this.visible = visible
        animator.setFloatValues(
            *if (visible) floatArrayOf(0f, 1f)
            else floatArrayOf(1f, 0f)
        )
        animator.start()
    }
}
