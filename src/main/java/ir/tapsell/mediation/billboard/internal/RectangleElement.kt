/*
 * A billboard element rendered as a solid-color FrameLayout, optionally clipped to a shape
 * outline. Construction hands the common size, position, timing, click and animation settings to
 * BillboardElement; this class only builds the view and, on show, reports appearance at once and
 * starts its appear animations. Destroy, constraints, pause, resume and reset have empty bodies.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.startAnimations
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val color: Int,
    val shape: Shape?,
    ) : BillboardElement(
    type = ElementType.Rectangle,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = disappearTime,
    mandatory = mandatory,
    onClick = onClick,
    animation = appearAnimations,
) {

    override fun createView(context: Context): View {
        val view = FrameLayout(context)
        view.setBackgroundColor(color)
        // With no shape the view keeps plain rectangular bounds; with one, clipToOutline makes the
        // outline from ShapeOutlineProvider clip the background.
        shape?.let {
            view.outlineProvider = ShapeOutlineProvider(view, it)
            view.clipToOutline = true
        }
        return view
    }

    override fun onDestroy() {

    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        // onAppeared is called before the animations start, and if view is still null no animation
        // runs.
        onAppeared()
        view?.startAnimations(animation)
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {

    }

    fun reset() {

    }

    override fun pause() {

    }

    override fun resume() {

    }
}
