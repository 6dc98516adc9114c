package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.ImageView

/**
 * Image loading through Coil when the app has it. Coil is not a dependency of the SDK, so without
 * it construction throws and the next loader is chosen.
 */
internal class CoilImageLoader(private val context: Context) : ImageLoader {
    init {
        // Throws ClassNotFoundException when Coil is absent, which aborts construction.
        Class.forName("coil.Coil")
    }

    override fun clear(url: String) {}

    /**
     * Even with Coil present, load always throws.
     */
    override fun load(target: ImageView, url: String, clearAction: ImageClearAction?, failureHandler: ImageLoadFailureHandler?) =
        throw UnsupportedOperationException("Coil image loading is not available")
}
