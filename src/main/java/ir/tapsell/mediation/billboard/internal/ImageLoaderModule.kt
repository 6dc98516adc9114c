package ir.tapsell.mediation.billboard.internal

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Makes the builder the image loader is chosen with.
 */
internal class ImageLoaderModule {
    fun create(context: Context, okHttpClient: OkHttpClient) = ImageLoaderBuilder(context, okHttpClient)
}

/**
 * Shared module slot. It is null until something assigns it, and nothing here ever creates one.
 */
internal object ImageLoaderModuleHolder {
    @JvmField
    var instance: ImageLoaderModule? = null
}

internal typealias ImageLoaderBuilderFactoryHolder = ImageLoaderModuleHolder
