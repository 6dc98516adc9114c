/*
 * Lazily builds one shared AdEventManager on the first get() call. It wires it from the core
 * component's scheduler, Moshi and storage services and from the billboard repository, config,
 * notifier and registry holders. Later calls return that same object.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventManager
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object AdEventProvider : Provider<AdEventManager> {
    /**
     * Reading this directly before the first get() throws UninitializedPropertyAccessException. A
     * value assigned here beforehand is what get() returns.
     */
    lateinit var instance: AdEventManager

    override fun get(): AdEventManager {
        if (!::instance.isInitialized) {
            instance = AdEventManager(
                CoreComponentHolder.coreComponent.taskScheduler(),
                BillboardRepositoryProvider.provideBillboardRepository(),
                BillboardConfigManagerProvider.provide().billboardConfig,
                AdStateNotifierHolder.get(),
                AdRegistryHolder.get(),
                CoreComponentHolder.coreComponent.tapsellMoshi(),
                CoreComponentHolder.coreComponent.tapsellStorage(),
            )
        }
        return instance
    }
}
