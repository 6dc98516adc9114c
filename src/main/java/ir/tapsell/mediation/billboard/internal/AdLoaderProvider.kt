/*
 * Lazily creates one LoadCourier from AdLoaderContextProvider's result on the first get() and
 * returns that cached instance afterwards.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class AdLoaderProvider {
    companion object {
        @JvmStatic
        fun get(): LoadCourier {
            return instance?: LoadCourier(AdLoaderContextProvider.get()).apply { instance = this }
        }

        /**
         * get() builds a new courier only while this is null.
         */
        @JvmField
        var instance: LoadCourier? = null

    }
}
