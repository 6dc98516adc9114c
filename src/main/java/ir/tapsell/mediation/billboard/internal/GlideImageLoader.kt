/*
 * Glide-backed image loader whose load() fetches the URL into the ImageView and reports the
 * outcome through GlideImageListener.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

import com.bumptech.glide.Glide

internal class GlideImageLoader : ImageLoader {
    init {
        // Throws ClassNotFoundException when Glide is absent from the classpath, so construction
        // fails up front.
        Class.forName("com.bumptech.glide.Glide")
    }

    override fun clear(url: String) {
    }

    override fun load(imageView: ImageView, url: String, onSuccess: ImageClearAction?, onFailure: ImageLoadFailureHandler?) {
        Glide.with(imageView)
            .load(url)
            .listener(GlideImageListener(onSuccess, onFailure))
            .into(imageView)
    }
}
