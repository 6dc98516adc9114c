/*
 * Supplies a view outline that matches the configured shape, sized from the view given at
 * construction rather than the one passed to getOutline. Per-corner rounded shapes become a
 * rounded path, fully rounded shapes become a round rect, and the default shape becomes a circle.
 * Any other shape leaves the outline untouched.
 */
package ir.tapsell.mediation.billboard.internal

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import kotlin.math.min

internal class ShapeOutlineProvider(
    private val view: View,
    private val shape: Shape,
) : ViewOutlineProvider() {
    @SuppressLint("NewApi")
    override fun getOutline(view: View, outline: Outline) {
        if (shape is Shape.Rounded) {
            val path = Path()
            // The path takes an x and y radius for each corner in the order top-left, top-right,
            // bottom-right, bottom-left, so each value appears twice to give circular corners.
            val radii = floatArrayOf(
                shape.topLeft,
                shape.topLeft,
                shape.topRight,
                shape.topRight,
                shape.bottomRight,
                shape.bottomRight,
                shape.bottomLeft,
                shape.bottomLeft
            )

            path.addRoundRect(0F,
                0F,
                this.view.width.toFloat(),
                this.view.height.toFloat(),
                radii,
                Path.Direction.CW)

            // Arbitrary paths are accepted from API 30, and older versions only take convex paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outline.setPath(path)
            } else {
                outline.setConvexPath(path)
            }
        } else if (shape is Shape.AllRounded) {
            outline.setRoundRect(0, 0, this.view.width, this.view.height, shape.radius)
        } else if (shape is DefaultShape) {
            // The diameter is the shorter side, anchored at the top-left. For example, a 200×100
            // view gets a 100×100 circle at its left edge.
            val radius = min(this.view.width, this.view.height)
            outline.setOval(0, 0, radius, radius)
        }
    }
}
