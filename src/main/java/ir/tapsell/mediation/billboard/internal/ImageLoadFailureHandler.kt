/*
 * On a load failure, reports a fixed TapsellException to the element rather than the received
 * error, then redraws the placeholder on the view.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

import ir.tapsell.mediation.core.internal.TapsellException

internal class ImageLoadFailureHandler(
    private val element: ImageElement,
    private val imageView: ImageView,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        element.showFailed(TapsellException("Element image could not be downloaded."))
        PlaceholderDrawer.draw(imageView)
    }
}
