/*
 * Builds one shared CoreConfig on demand, reusing any moshi, storage or context already set on
 * MoshiProvider, StorageProvider and ContextProvider, and storing whatever it creates there.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.di.Provider

abstract class CoreConfigProvider : Provider<CoreConfig> {
    companion object {
        /**
         * Once set, get returns it unchanged, so assigning it beforehand skips all building.
         */
        var instance: CoreConfig? = null

        // Lazily builds the shared config, creating the moshi, context and storage singletons on first use.
        fun get(): CoreConfig = instance ?: {
            run {
                val moshi = MoshiProvider.instance ?: {
                    TapsellMoshi().also {
                        MoshiProvider.instance = it
                    }
                }.invoke()
                // Moshi is resolved first because storage needs it, and the context is looked up
                // only when storage must be created.
                val storage = StorageProvider.instance ?: {
                    val context = ContextProvider.instance ?: {
                        // CoreServiceHolder must be set before a build that needs a context, or
                        // this throws.
                        val holder = CoreServiceHolder.instance
                            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                        holder.context.also {
                            ContextProvider.instance = it
                        }
                    }.invoke()
                    TapsellStorage(moshi, context).also {
                        StorageProvider.instance = it
                    }
                }.invoke()
                CoreConfig(moshi, storage).also {
                    instance = it
                }
            }
        }.invoke()
    }
}
