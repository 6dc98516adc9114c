/*
 * play flattens an element's animations into ObjectAnimators and runs them in one AnimatorSet, so
 * each animator keeps its own delay and duration. Rotation and scale set the view's pivot as a
 * side effect while their animators are built. AnimationRunner and the three View extensions all
 * forward to play unchanged.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Plays an element's appear animations on its view, all together.
 */
internal object AnimationPlayer {
    fun play(view: View, animations: List<Animation>) {
        // For an empty list nothing is started, and the pivot is left as it was.
        if (animations.isEmpty()) return
        AnimatorSet().apply { playTogether(animations.flatMap { animatorsOf(view, it) }) }.start()
    }

    private fun animatorsOf(view: View, animation: Animation): List<Animator> = when (animation) {
        is Animation.Rotation -> {
            // The fraction is scaled by the current size: pivotX 0.5 on a view 200 px wide gives
            // 100. Before layout, width is 0, so the pivot becomes 0. The view has a single pivot,
            // so if both rotation and scale appear, the later one in the list sets it for both.
            view.pivotX = animation.pivotX * view.width
            view.pivotY = animation.pivotY * view.height
            listOf(floats(view, "rotation", animation.values, animation.config))
        }
        is Animation.Scale -> {
            view.pivotX = animation.pivotX * view.width
            view.pivotY = animation.pivotY * view.height
            listOf(
                floats(view, "scaleX", animation.valuesOfX, animation.config),
                floats(view, "scaleY", animation.valuesOfY, animation.config)
            )
        }
        is Animation.Translation -> listOf(
            floats(view, "translationX", animation.valuesOfX, animation.config),
            floats(view, "translationY", animation.valuesOfY, animation.config)
        )
        is Animation.Fade -> listOf(floats(view, "alpha", animation.values, animation.config))
    }

    /**
     * property names the View setter animated, such as rotation or alpha. A list of one value
     * animates from the property's current value to that value.
     */
    private fun floats(view: View, property: String, values: List<Float>, config: AnimationConfig) =
        ObjectAnimator.ofFloat(view, property, *values.toFloatArray()).apply {
            duration = config.duration
            startDelay = config.delay
        }
}

internal object AnimationRunner {
    fun start(view: View, animations: List<Animation>) = AnimationPlayer.play(view, animations)
}

internal fun View.playAnimation(animations: List<Animation>) = AnimationPlayer.play(this, animations)
internal fun View.applyAnimation(animations: List<Animation>) = AnimationPlayer.play(this, animations)
internal fun View.startAnimations(animations: List<Animation>) = AnimationPlayer.play(this, animations)
