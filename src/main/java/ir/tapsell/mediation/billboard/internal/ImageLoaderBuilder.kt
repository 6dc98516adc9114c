/*
 * Carries the context and HTTP client that image loaders are built from, and offers a helper that
 * runs one loader factory and logs whether it worked.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import okhttp3.OkHttpClient

internal class ImageLoaderBuilder(
    val context: Context,
    val okHttpClient: OkHttpClient
) {

    companion object {
        /**
         * Any Throwable from the factory yields null instead of propagating, so callers can chain
         * alternative loaders with ?:.
         */
        fun createLoader(name: String, factory: () -> ImageLoader): ImageLoader? = runCatching {
            factory()
        }.onSuccess {
            Tlog.debug(LogTag.T_UTILS, "Start using $name for image loader")
        }.onFailure {
            Tlog.debug(LogTag.T_UTILS, "Failed to initialize $name image loader")
        }.getOrNull()
    }
}
