/*
 * Zero-argument callback that redraws the placeholder on its ImageView and serves as the
 * image-load success action.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

internal class ImageClearAction(private val view: ImageView) : () -> Unit {
    override fun invoke() {
        PlaceholderDrawer.draw(view)
    }
}
