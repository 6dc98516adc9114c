package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class NativeAdDependenciesProvider : Provider {
    companion object {
        @JvmStatic
        fun get(): NativeAdDependencies = instance ?: NativeAdDependencies(
            CoreComponentHolderProvider.get().context(),
            AdStateNotifierProvider.get(), AdElementHolderProvider.get(),
            OptionsHolderProvider.get(),
        ).also { instance = it }

        @JvmField
        var instance: NativeAdDependencies? = null
    }
}
