/*
 * Lazily builds a single NativeAdEnvironment from four get() calls on the first get() and returns
 * that cached instance afterwards.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class NativeAdEnvironmentProvider {
    companion object {
        @JvmStatic
        fun get(): NativeAdEnvironment = instance ?: NativeAdEnvironment(
            AdSizeStoreProvider.get(),
            OptionsHolderProvider.get(),
            AdStateNotifierHolder.get(),
            NativeAdResolverProvider.get()
        ).also { instance = it }

        /**
         * Assigning null here makes the next get() build anew.
         */
        @JvmField
        var instance: NativeAdEnvironment? = null
    }
}
