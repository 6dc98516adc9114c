/*
 * Lazily builds one BillboardConfigManager from CoreComponentHolder's core component and caches
 * it. The BillboardConfig it uses is also published to BillboardConfigProvider, so both share one
 * instance.
 */
package ir.tapsell.mediation.billboard.internal

internal object BillboardConfigManagerProvider {

    /**
     * Null until the first provide call; after that, the same manager is returned on every call.
     */
    private var instance: BillboardConfigManager? = null

    fun provide(): BillboardConfigManager {
        return instance ?: run {
            val taskScheduler = CoreComponentHolder.coreComponent.taskScheduler()
            val courier = BillboardRepositoryProvider.provideBillboardRepository()
            // Reuses a config already set on BillboardConfigProvider, and creates one only if none
            // is set.
            val config = BillboardConfigProvider.instance ?: BillboardConfig(
                CoreComponentHolder.coreComponent.tapsellStorage(),
                CoreComponentHolder.coreComponent.tapsellMoshi(),
            )
            // Stored back so that later readers of BillboardConfigProvider see the same config
            // this manager updates.
            BillboardConfigProvider.instance = config
            val lifecycle = CoreComponentHolder.coreComponent.coreLifecycle()
            val userIdProvider = CoreComponentHolder.coreComponent.userIdProvider()

            BillboardConfigManager(
                taskScheduler,
                courier,
                config,
                lifecycle,
                userIdProvider
            ).also { instance = it }
        }
    }
}
