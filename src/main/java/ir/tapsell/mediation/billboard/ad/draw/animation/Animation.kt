/*
 * Each subclass holds keyframe values for view properties, which AnimationPlayer turns into
 * ObjectAnimators. Pivots are fractions of the view's size. config gives the duration and start
 * delay, both in milliseconds.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonClass

/**
 * Appear animations of an element; the "type" label picks the subclass.
 */
sealed class Animation {
    /**
     * values are rotation keyframes in degrees, played in list order.
     */
    @JsonClass(generateAdapter = true)
    class Rotation(
        val values: List<Float>,
        val pivotX: Float = 0f,
        val pivotY: Float = 0f,
        val config: AnimationConfig
    ) : Animation()

    @JsonClass(generateAdapter = true)
    class Scale(
        val valuesOfX: List<Float>,
        val valuesOfY: List<Float>,
        val pivotX: Float = 0f,
        val pivotY: Float = 0f,
        val config: AnimationConfig
    ) : Animation()

    @JsonClass(generateAdapter = true)
    class Translation(
        val valuesOfX: List<Float>,
        val valuesOfY: List<Float>,
        val config: AnimationConfig
    ) : Animation()

    /**
     * Alpha keyframes, where 0 is transparent and 1 is opaque.
     */
    @JsonClass(generateAdapter = true)
    class Fade(val values: List<Float>, val config: AnimationConfig) : Animation()
}

/**
 * With both at 0, the animation starts at once and jumps to its last value.
 */
@JsonClass(generateAdapter = true)
class AnimationConfig(val duration: Long = 0, val delay: Long = 0)
