/*
 * A view whose background is a loading indicator: a circular spinner, or the sweeping bar when
 * `horizontal` is true. Changing color, horizontal or visible calls updateBackground, which copies
 * the current color and visibility into whichever drawable is installed.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Color
import android.view.View

internal class BackgroundView(context: Context) : View(context) {
    private var type: BackgroundType = CircularBackground()

    var color: Int = Color.BLACK
        set(value) {
            field = value
            updateBackground()
        }

    var horizontal: Boolean = false
        set(value) {
            // Returning early on an unchanged value avoids building a new drawable.
            if (field == value) return
            field = value

            setType(
                if (value) {
                    HorizontalBackground(AnimatedBarDrawable())
                } else {
                    CircularBackground()
                }
            )
            // A freshly built drawable starts with its own defaults, so the view's color and
            // visibility must be pushed into it.
            updateBackground()
        }

    var visible: Boolean = true
        set(value) {
            field = value
            updateBackground()
        }

    init {
        // The field initializer only stores a CircularBackground; this call builds a new one and
        // actually sets it as the view background.
        setType(CircularBackground())
    }

    private fun setType(type: BackgroundType) {
        this.type = type
        // The when is exhaustive only while these two are the sole BackgroundType kinds.
        val drawable = when (type) {
            is CircularBackground -> type.background
            is HorizontalBackground -> type.background
            else -> null
        }
        background = drawable
    }

    fun updateBackground() {
        when (val type = type) {
            is CircularBackground -> {
                val spinner = type.background
                // Each property is written only when it differs, which skips redundant
                // invalidations and, for the bar, redundant fade calls.
                if (spinner.color != color) {
                    spinner.color = color
                }
                if (spinner.visible != visible) {
                    spinner.visible = visible
                }
            }
            is HorizontalBackground -> {
                val bar = type.background
                if (bar.color != color) {
                    bar.color = color
                }
                if (bar.visible != visible) {
                    bar.visible = visible
                }
            }
        }
    }
}
