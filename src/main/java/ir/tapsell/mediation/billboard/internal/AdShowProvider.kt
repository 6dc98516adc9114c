/*
 * Builds one shared AdShowContext lazily from other holders and returns that object on every later
 * call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object AdShowProvider {
    private var instance: AdShowContext? = null
    fun provideShowContext(): AdShowContext {
        // Only the first call builds it; later calls skip this block and return the cached
        // instance.
        if (instance == null) {
            val context = CoreComponentHolder.coreComponent.context()
            instance = AdShowContext(
                context,
                AdLoadHolderProvider.provideHolder(),
                DefaultHolder.instance.registry,
                AdStateNotifierHolder.get()
            )
        }
        return instance!!
    }
}
