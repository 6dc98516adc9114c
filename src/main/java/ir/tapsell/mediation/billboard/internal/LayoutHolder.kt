package ir.tapsell.mediation.billboard.internal

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Keeps the pause overlay of a page once it is built, and the layouter that draws its elements.
 */
internal class LayoutHolder(val context: Context, elementLayouter: ElementLayouter) {
    /**
     * Stays null until the overlay is built, so callers must check it before use.
     */
    var layout: ConstraintLayout? = null
    val layoutDrawHelper: ElementLayouter = elementLayouter
}
