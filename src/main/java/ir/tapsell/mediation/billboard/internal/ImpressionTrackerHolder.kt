/*
 * Lazily builds the shared ImpressionTracker on the first get(). It fills the registry and
 * billboard config holders when they are empty, so the tracker and other users share those
 * instances. Later calls return the cached tracker.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class ImpressionTrackerHolder {
    companion object : Provider<ImpressionTracker> {

        var instance: ImpressionTracker? = null

        override fun get(): ImpressionTracker {
            if (instance == null) {

                val context = CoreComponentHolder.coreComponent
                    .context()

                val adStateNotifier = AdStateNotifierHolder.get()

                // Falls back to the default holder's registry; DefaultHolder.instance must be set
                // at that point or !! throws.
                if (AdRegistryHolder.instance == null) {
                    AdRegistryHolder.instance = DefaultHolder.instance!!.registry
                }
                val onBoardAdsHolder = AdRegistryHolder.instance!!

                // The config is created from core storage and Moshi only once and is stored back
                // in its provider.
                if (BillboardConfigProvider.instance == null) {
                    val storage = CoreComponentHolder.coreComponent.tapsellStorage()
                    val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()

                    BillboardConfigProvider.instance = BillboardConfig(storage, moshi)
                }
                val billboardConfig = BillboardConfigProvider.instance!!

                instance = ImpressionTracker(
                    context,
                    adStateNotifier,
                    onBoardAdsHolder,
                    billboardConfig
                )
            }
            return instance!!
        }

    }
}
