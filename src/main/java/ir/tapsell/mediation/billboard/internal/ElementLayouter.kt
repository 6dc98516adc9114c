/*
 * Creates billboard element views inside a ConstraintLayout, lays them out and schedules when they
 * appear and disappear. renderElements clears the layout and creates each element's view with an
 * id equal to its tagKey. It adds the views, then calls applyConstraints and drawElements, in that
 * order. applyConstraints works from a copy of the layout's current constraints and resets each
 * element's entry. It sizes the element from the portrait or landscape size for the current
 * orientation, lets the element add its own constraints, and sets visibility and the four side
 * anchors. It then commits everything with one applyTo. drawElements gives appear and disappear
 * callbacks to the TimerHost, keyed by ad id and element tag.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionRatio
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * The context is used to read the orientation, convert offsets and sizes with toPx and create
 * views. The TimerHost runs the timed appear and disappear callbacks.
 */
internal class ElementLayouter(
    val context: Context,
    val triggerResolver: TimerHost
) {
    fun applyConstraints(
        constraintLayout: ConstraintLayout,
        elements: List<BillboardElement>
    ) {
        // Cloning keeps the constraints of children that are not in the list. Nothing changes on
        // screen until the single applyTo after the loop.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        elements.forEach { element ->
            val elementTag = element.tagKey
            // Clearing first drops whatever an earlier pass set for this tag, so each pass
            // rebuilds the element from scratch. The sizing below targets view.id, which equals
            // the tag only when the view was given that id, as renderElements does.
            constraintSet.clear(elementTag)
            // An element without a view skips all sizing, but its tag still gets visibility and
            // anchors below. The portrait or landscape size is picked from the orientation at the
            // time of each call, so calling again after a rotation picks the other size.
            val elementSize =
                element.run { view?.let { _view -> currentSize().run { _view to this } } }
                    ?.let { (view, size) ->
                        (if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) size.landscape() else size.portrait())
                            .also {
                                // If neither width nor height is given, both dimensions fill their
                                // constraints. If only one is given, the other is left as clear
                                // left it.
                                if (it.width == null && it.height == null) {
                                    constraintSet.constrainWidth(
                                        view.id,
                                        ConstraintSet.MATCH_CONSTRAINT
                                    )
                                    constraintSet.constrainHeight(
                                        view.id,
                                        ConstraintSet.MATCH_CONSTRAINT
                                    )
                                }
                                it.height?.let { heightSize ->
                                    when (heightSize) {
                                        // ChildDimensionSize maps to MATCH_CONSTRAINT and
                                        // ParentDimensionSize maps to WRAP_CONTENT. Width uses the
                                        // same mapping.
                                        ChildDimensionSize.INSTANCE -> constraintSet.constrainHeight(
                                            view.id,
                                            ConstraintSet.MATCH_CONSTRAINT
                                        )
                                        is DimensionSize.Exact -> constraintSet.constrainHeight(
                                            view.id,
                                            heightSize.value.toPx(context)
                                        )
                                        is DimensionSize.Percentage -> if (!(heightSize.fraction < 1f && heightSize.fraction > 0f)) {
                                            // This branch runs for fractions outside the open
                                            // range from 0 to 1, such as 0, 1 or 1.5, and falls
                                            // back to MATCH_CONSTRAINT. A fraction of 0.5 goes to
                                            // constrainPercentHeight instead and takes half of the
                                            // parent's height.
                                            Tlog.error(
                                                BillboardLogTags.TAG,
                                                BillboardLogTags.DRAW,
                                                message = "Invalid value was provided for element size.",
                                                "Value" to heightSize.fraction
                                            )
                                            constraintSet.constrainHeight(
                                                view.id,
                                                ConstraintSet.MATCH_CONSTRAINT
                                            )
                                        } else constraintSet.constrainPercentHeight(
                                            view.id,
                                            heightSize.fraction
                                        )
                                        ParentDimensionSize.INSTANCE -> constraintSet.constrainHeight(
                                            view.id,
                                            ConstraintSet.WRAP_CONTENT
                                        )
                                    }
                                }
                                // Width follows the same rules as height, so one size can combine,
                                // for example, an exact height with a percentage width.
                                it.width?.let { widthSize ->
                                    when (widthSize) {
                                        ChildDimensionSize.INSTANCE -> constraintSet.constrainWidth(
                                            view.id,
                                            ConstraintSet.MATCH_CONSTRAINT
                                        )
                                        is DimensionSize.Exact -> constraintSet.constrainWidth(
                                            view.id,
                                            widthSize.value.toPx(context)
                                        )
                                        is DimensionSize.Percentage -> if (!(widthSize.fraction < 1f && widthSize.fraction > 0f)) {
                                            Tlog.error(
                                                BillboardLogTags.TAG,
                                                BillboardLogTags.DRAW,
                                                message = "Invalid value was provided for element size.",
                                                "Value" to widthSize.fraction
                                            )
                                            constraintSet.constrainWidth(
                                                view.id,
                                                ConstraintSet.MATCH_CONSTRAINT
                                            )
                                        } else constraintSet.constrainPercentWidth(
                                            view.id,
                                            widthSize.fraction
                                        )
                                        ParentDimensionSize.INSTANCE -> constraintSet.constrainWidth(
                                            view.id,
                                            ConstraintSet.WRAP_CONTENT
                                        )
                                    }
                                }
                                // The ratio string is applied only when it matches
                                // DimensionRatio.Pattern. Otherwise it is logged and skipped, and
                                // the ratio stays as clear left it.
                                it.ratio?.let { ratio ->
                                    if (DimensionRatio.Pattern.matches(ratio)) constraintSet.setDimensionRatio(
                                        view.id,
                                        ratio
                                    )
                                    else Tlog.error(
                                        BillboardLogTags.TAG,
                                        BillboardLogTags.DRAW,
                                        message = "Invalid dimension ratio was provided for element size.",
                                        "Value" to ratio
                                    )
                                }
                                // Padding is set on the view itself, not in the ConstraintSet.
                                it.padding?.apply {
                                    view.setPadding(
                                        left,
                                        top,
                                        right,
                                        bottom
                                    )
                                }
                            }
                    }
            // This runs after the generic sizing, so the element's own constraints can add to that
            // sizing or overwrite it. It runs before visibility and anchoring, which can in turn
            // overwrite the element's constraints.
            element.applyConstraints(context, constraintSet)
            // An element is VISIBLE only when it has already appeared and resolveVisibility
            // returns true; in every other case it is INVISIBLE. INVISIBLE keeps the view in the
            // layout, so elements anchored to it keep their positions.
            if (element.appearanceState == AppearanceState.APPEARED && element.resolveVisibility(
                    context
                )
            ) constraintSet.setVisibility(elementTag, ConstraintSet.VISIBLE)
            else constraintSet.setVisibility(elementTag, ConstraintSet.INVISIBLE)
            // The anchors come from the same orientation choice as the size.
            val horizontalConstraint =
                element.run { if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) position.landscape else position.portrait }
                    .let { horizontalConstraint -> horizontalConstraint.left to horizontalConstraint.right }
            // Without any horizontal anchor the element is centered on the page
            if (horizontalConstraint.first == null && horizontalConstraint.second == null) {
                constraintSet.connect(
                    elementTag,
                    LEFT,
                    PARENT_ID,
                    LEFT,
                )
                constraintSet.connect(
                    elementTag,
                    RIGHT,
                    PARENT_ID,
                    RIGHT,
                )
            }
            // A target of "PAGE" anchors to the parent; any other target is converted with
            // toElementId. The anchor's ref chooses which side of the target is used, and the
            // offset, converted to pixels, becomes the margin.
            horizontalConstraint.first?.also { left ->
                constraintSet.connect(
                    elementTag,
                    LEFT,
                    if (left.target == "PAGE") PARENT_ID else left.target.toElementId(),
                    left.anchor.ref,
                    left.offset.toPx(context)
                )
            }
            // With only one horizontal side set, the element is held by that side alone. With both
            // sides set, ConstraintLayout places it between the two anchors.
            horizontalConstraint.second?.also { right ->
                constraintSet.connect(
                    elementTag,
                    RIGHT,
                    if (right.target == "PAGE") PARENT_ID else right.target.toElementId(),
                    right.anchor.ref,
                    right.offset.toPx(context)
                )
            }

            val verticalConstraint =
                element.run { if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) position.landscape else position.portrait }
                    .let { verticalConstraint -> verticalConstraint.top to verticalConstraint.bottom }
            // Without any vertical anchor the element is centered on the page
            if (verticalConstraint.first == null && verticalConstraint.second == null) {
                constraintSet.connect(
                    elementTag,
                    TOP,
                    PARENT_ID,
                    TOP,
                )
                constraintSet.connect(
                    elementTag,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM,
                )
            }
            // Vertical anchors follow the same rules as the horizontal ones, using TOP and BOTTOM.
            verticalConstraint.first?.also { top ->
                constraintSet.connect(
                    elementTag,
                    TOP,
                    if (top.target == "PAGE") PARENT_ID else top.target.toElementId(),
                    top.anchor.ref,
                    top.offset.toPx(context)
                )
            }
            verticalConstraint.second?.also { bottom ->
                constraintSet.connect(
                    elementTag,
                    BOTTOM,
                    if (bottom.target == "PAGE") PARENT_ID else bottom.target.toElementId(),
                    bottom.anchor.ref,
                    bottom.offset.toPx(context)
                )
            }
        }
        // Because all connections go into one set, an element can be anchored to an element that
        // appears later in the list.
        constraintSet.applyTo(constraintLayout)
    }

    fun renderElements(constraintLayout: ConstraintLayout?, elements: List<BillboardElement>) {
        if (constraintLayout == null) return
        // Every existing child is removed, so each call rebuilds the whole tree, including views
        // that do not belong to these elements.
        constraintLayout.removeAllViews()
        elements.forEach { element ->
            val view = element.createView(context)?.apply { id = element.tagKey }
            element.view = view
            element.attachClickListener(context)
            view?.let {
                // The MATCH_CONSTRAINT params are only a starting point; applyConstraints replaces
                // them right after.
                constraintLayout.addView(
                    it,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    )
                )
            }
        }
        // Constraints come after all views are added, because applyTo only affects children that
        // are already in the layout. Drawing comes last so that the scheduled callbacks find the
        // views in place.
        applyConstraints(constraintLayout, elements)
        drawElements(elements)
    }

    /**
     * This only schedules work through the TimerHost; it changes no view directly.
     */
    fun drawElements(elements: List<BillboardElement>) {
        elements.forEach { element ->
            Tlog.trace(
                BillboardLogTags.TAG,
                BillboardLogTags.DRAW,
                message = "Drawing element.",
                "Type" to element.type,
                "Tag" to element.tag
            )
            // Each callback is keyed by the element's ad id and its tag.
            triggerResolver.schedule(
                element.appearTime,
                element.adId,
                ElementTag(element.tag)
            ) {
                element.appear(context)
            }
            // If disappearTime is null, no disappear callback is scheduled.
            element.disappearTime?.also {
                triggerResolver.schedule(
                    it,
                    element.adId,
                    ElementTag(element.tag),
                ) {
                    // The disappear step acts only on an ACTIVE element that has appeared. It
                    // pauses the element, records DISAPPEARED and hides the view directly, because
                    // the ConstraintSet is not applied again here. An ACTIVE element that never
                    // appeared is left as it is, and any other lifecycle state is logged as
                    // invalid.
                    if (element.lifecycleState == LifecycleState.ACTIVE) {
                        if (element.appearanceState == AppearanceState.APPEARED) {
                            element.pause()
                            element.appearanceState = AppearanceState.DISAPPEARED
                            element.view?.visibility = View.INVISIBLE
                        }
                    } else element.logInvalidState("Disappear")
                }
            }
        }
    }
}
