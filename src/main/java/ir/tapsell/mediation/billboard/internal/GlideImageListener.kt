/*
 * Glide request listener that forwards each load result to the billboard's optional callbacks: a
 * success action and a failure handler.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideImageListener(
    private val onSuccess: ImageClearAction?,
    private val onFailure: ImageLoadFailureHandler?,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // A null GlideException is replaced with a generic Exception, so the handler always gets a
        // non-null Throwable.
        onFailure?.invoke(e ?: Exception("failed without information"))
        // Returning false lets Glide go on with its default handling of the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess?.invoke()
        return false
    }
}
