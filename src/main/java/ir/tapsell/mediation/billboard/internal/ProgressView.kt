/*
 * Custom view that draws progress with either a dot (horizontal) or circular drawable set as its
 * background. Each property setter stores its value and calls update, which pushes colors,
 * visibility, fill and the progress fraction into the current shape's drawable, writing a field
 * only when it differs. Switching horizontal swaps in a fresh drawable first.
 */
package ir.tapsell.mediation.billboard.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

@Suppress("unused")
@SuppressLint("ViewConstructor")
internal class ProgressView(context: Context) : View(context) {

    /**
     * Holds the active shape; setType keeps it and the background drawable in step.
     */
    private var shape: Observer = HorizontalShape()

    init {
        setType(HorizontalShape())
    }

    private fun setType(shape: Observer) {
        this.shape = shape
        // A shape of any other type leaves the view with no background.
        val drawable = when (shape) {
            is CircularShape -> {
                shape.drawable
            }

            is HorizontalShape -> {
                shape.drawable
            }
            else -> null
        }
        background = drawable
    }

    fun update() {
        // Fraction of the min to max range, e.g. progress 25 with min 0 and max 100 gives 0.25; it
        // is not clamped, and equal min and max give NaN or infinity from float division.
        val fraction = (progress - min) / (max - min)
        when (shape) {
            is CircularShape -> {
                // The mutable property cannot be smart cast, so the shape is cast explicitly.
                val drawable = (shape as CircularShape).drawable
                drawable.setColor(progressColor)
                if (drawable.secondaryColor != trackColor) {
                    drawable.secondaryColor = trackColor
                }
                if (drawable.visible != visible) {
                    drawable.visible = visible
                }
                // Only the circular drawable takes the fill flag; the horizontal branch ignores
                // it.
                if (drawable.filled != fill) {
                    drawable.filled = fill
                }
                if (drawable.progressScale != fraction) {
                    drawable.progressScale = fraction
                }
            }

            is HorizontalShape -> {
                val drawable = (shape as HorizontalShape).drawable
                drawable.setColor(progressColor)
                if (drawable.backgroundColor != trackColor) {
                    drawable.backgroundColor = trackColor
                }
                if (drawable.visible != visible) {
                    drawable.visible = visible
                }
                if (drawable.progressScale != fraction) {
                    drawable.progressScale = fraction
                }
            }
        }
    }

    var horizontal = true
        set(value) {
            // Setting the same orientation returns early, keeping the current drawable and its
            // state.
            if (field == value) return
            field = value
            if (value) {
                setType(HorizontalShape())
            } else {
                // CircularShape has no default drawable, so one is created here.
                setType(CircularShape(CircularProgressDrawable()))
            }
            update()
        }

    var progressColor: Int = Color.CYAN
        set(value) {
            field = value
            update()
        }

    var trackColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }

    var min: Float = 0f
        set(value) {
            field = value
            update()
        }

    var max: Float = 100f
        set(value) {
            field = value
            update()
        }

    var progress: Float = 0f
        set(value) {
            field = value
            update()
        }

    var visible: Boolean = true
        set(value) {
            field = value
            update()
        }

    var fill: Boolean = false
        set(value) {
            field = value
            update()
        }
}
