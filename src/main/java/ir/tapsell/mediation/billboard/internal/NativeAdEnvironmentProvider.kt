package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class NativeAdEnvironmentProvider : Provider {
    companion object {
        @JvmStatic
        fun get(): NativeAdEnvironment = instance ?: NativeAdEnvironment(
            AdSizeStoreProvider.get(),
            OptionsHolderProvider.get(),
            AdStateNotifierProvider.get(),
            NativeAdResolverProvider.get()
        ).also { instance = it }

        @JvmField
        var instance: NativeAdEnvironment? = null
    }
}
