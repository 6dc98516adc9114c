/*
 * Billboard element that shows an image fetched from a URL in an ImageView, with a scale type, an
 * optional clipping shape and an optional placeholder. The fetch starts inside createView through
 * the injected ImageLoader. Success runs ImageClearAction, and failure runs
 * ImageLoadFailureHandler, which also marks the element failed. release() clears the loader's
 * entry and the view's placeholder.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationPlayer
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class ImageElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    time: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<AppearAnimation>,
    val url: String,
    private val contentScale: ImageScaleType,
    private val shape: Shape?,
    private val placeholder: Placeholder?,
) : BillboardElement(
    ElementType.Image,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    time,
    mandatory,
    onClick,
    appearAnimations
) {

    /**
     * Set by the injection in init; load and release throw if it is still unset.
     */
    lateinit var imageLoader: ImageLoader

    init {
        (component as BillboardDependencyProvider).injectImageLoader(this)
    }

    override fun createView(context: Context): View {
        return ImageView(context).apply {
            // Exhaustive over the three ImageScaleType values, so a new value won't compile until
            // it is mapped here.
            scaleType = when (contentScale) {
                ImageScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                ImageScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                ImageScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            }
            // Clips the image to the shape's outline; without a shape the view stays rectangular.
            shape?.let {
                outlineProvider = ShapeOutlineProvider(this, it)
                clipToOutline = true
            }
            // draw a placeholder to be replaced later when the proper image is loaded
            placeholder?.let { PlaceholderDrawer.draw(this, it) }

            // Loading starts as soon as the view is created, not when show() runs, and the
            // placeholder drawn above stays visible meanwhile.
            imageLoader.load(
                this,
                url,
                ImageClearAction(this),
                ImageLoadFailureHandler(this@ImageElement, this)
            )
        }
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        onAppeared.invoke()
        // Reports appearance first, then animates the view if one exists.
        view?.let { AnimationPlayer.play(it, animation) }
    }

    /**
     * Clears the loader's entry for this URL and any placeholder on the view. The null check skips
     * a view that was never created.
     */
    override fun release() {
        imageLoader.clear(url)
        view?.let { PlaceholderDrawer.clear(it) }
    }

    override fun onDestroy() {
    }

    override fun pause() {
        // no-op
    }

    override fun resume() {
        // no-op
    }
}
