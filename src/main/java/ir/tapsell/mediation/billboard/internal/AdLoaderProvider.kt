package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class AdLoaderProvider: Provider {
    companion object {
        @JvmStatic
        fun get(): AdLoader {
            // Built lazily on first call and cached; no locking, so concurrent first calls may
            // each build one.
            return instance?: AdLoader(AdLoaderContextProvider.get()).apply { instance = this }
        }

        @JvmField
        var instance: AdLoader? = null

    }
}
