package ir.tapsell.mediation.billboard.internal

import android.view.View
import ir.tapsell.mediation.billboard.ad.draw.Placeholder

/**
 * Shows a loading placeholder behind an image or video until its content is there.
 */
internal object PlaceholderDrawer {
    fun draw(view: View, placeholder: Placeholder) {
        // The when has no else, so a new Placeholder kind must be added here or this stops
        // compiling.
        view.background = when (placeholder) {
            is Placeholder.Circular -> LoadingSpinnerDrawable()
            is Placeholder.Dots -> LoadingDrawable()
            is Placeholder.Icon -> IconLoader.load(view.context, placeholder.name)
        }
    }

    /**
     * The content has loaded (or failed to), so the placeholder goes.
     */
    fun draw(view: View) = clear(view)

    /**
     * A player view has its placeholder cleared the same way as any other view.
     */
    fun drawPlaceholder(view: BillboardPlayerView) = clear(view)

    fun clear(view: View) {
        view.background = null
    }
}
