/*
 * Lazily creates one shared ImageLoader on the first get(), trying Coil, then Glide, then a basic
 * loader over the core OkHttp client, and returns the cached instance on every later call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class ImageLoaderHolder {
    companion object : Provider<ImageLoader> {

        var instance: ImageLoader? = null

        override fun get(): ImageLoader {
            if (instance == null) {
                // The builder factory holder must be filled before the first get(), otherwise this
                // !! throws.
                val builderFactory = ImageLoaderBuilderFactoryHolder.instance!!
                val context = CoreComponentHolder.coreComponent.context()
                val okHttpClient = CoreComponentHolder.coreComponent.okhttpClient()
                val builder: ImageLoaderBuilder = builderFactory.create(context, okHttpClient)

                // Each createLoader returns null when its factory throws, so the chain falls
                // through; the basic loader is the final branch and is not wrapped.
                instance = ImageLoaderBuilder.createLoader("Coil") {
                    CoilImageLoader(builder.context)
                } ?: ImageLoaderBuilder.createLoader("Glide") {
                    GlideImageLoader()
                } ?: run {
                    Tlog.debug(LogTag.T_UTILS, "Start using Basic image loader as fallback")
                    BasicImageLoader(builder.okHttpClient)
                }
            }
            return instance!!
        }

    }
}
