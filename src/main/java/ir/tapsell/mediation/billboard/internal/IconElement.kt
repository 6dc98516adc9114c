/*
 * Billboard element that shows a named icon in an ImageView with a tint, a background color and an
 * optional clipping shape. When built, it subscribes to mutation events for its ad id. If an
 * alternate icon exists, each event flips the view between the main and the alternate icon. show()
 * reports appearance at once and then plays the element's animation.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationPlayer
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class IconElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    elementTime: TriggerTime?,
    removeOnFinish: Boolean,
    onClick: OnClick,
    appearAnimations: List<AppearAnimation>,
    private val iconName: String,
    private val alternateIconName: String?,
    private val iconTint: Int,
    private val backgroundColor: Int,
    private val shape: Shape?,
) : BillboardElement(ElementType.Icon, tag, adId, size, position, visibility, appearTime, elementTime, removeOnFinish, onClick, appearAnimations) {
    internal lateinit var mutationNotifier: AdRelayRegistry

    /**
     * False means the main icon is showing. For example, the first mutation loads the alternate
     * icon and sets this to true, and the second loads the main icon again.
     */
    private var toggled = false

    /**
     * Runs after the BillboardElement constructor. The injection must set mutationNotifier before
     * subscribe, or the lateinit access throws.
     */
    init {
        (component as BillboardDependencyProvider).injectMutationNotifier(this)
        // Each mutation swaps the icon between the main and the alternate one
        mutationNotifier.subscribe(adId) {
            // With no alternate icon, mutations change nothing and toggled stays false.
            if (alternateIconName != null) {
                // Relies on createView having already produced an ImageView when a mutation
                // arrives.
                val iconView = view as ImageView
                if (toggled) IconLoader.load(iconView.context, iconName).also(iconView::setImageDrawable)
                else IconLoader.load(iconView.context, alternateIconName).also(iconView::setImageDrawable)
                toggled = !toggled
            }
        }
    }

    fun initialize() { /*no need to implementation*/
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // The constraint set is left untouched. Only the elevation is raised, so the icon draws
        // above sibling views with lower elevation.
        view?.elevation = 24F
    }

    override fun createView(context: Context): View? {
        val imageElement = ImageView(context)
        // The tint is applied as a color filter over the whole drawable.
        imageElement.setColorFilter(iconTint)
        imageElement.setImageDrawable(IconLoader.load(context, iconName))
        imageElement.setBackgroundColor(backgroundColor)
        shape?.let {
            imageElement.outlineProvider = ShapeOutlineProvider(imageElement, it)
            imageElement.clipToOutline = true
        }
        return imageElement
    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        // Appearance is reported before the animation starts, not after it ends.
        onAppeared()
        view?.let { AnimationPlayer.play(it, animation) }
    }

    override fun pause() { /*no need to implementation*/
    }

    override fun resume() { /*no need to implementation*/
    }

    override fun onDestroy() { /*no need to implementation*/
    }
}
