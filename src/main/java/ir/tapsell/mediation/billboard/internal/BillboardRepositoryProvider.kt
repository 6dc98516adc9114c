/*
 * Lazily builds one shared BillboardRepository from the core component's device info provider,
 * storage, Moshi and service generator. The first time through, it also fills the AdModelMapper
 * and BillboardConfig provider slots if they are empty. Later calls skip construction and return
 * the stored repository.
 */
package ir.tapsell.mediation.billboard.internal

internal abstract class BillboardRepositoryProvider {
    companion object {
        private var instance: BillboardRepository? = null

        fun provideBillboardRepository(): BillboardRepository {
            if (instance == null) {
                if (AdModelMapperProvider.instance == null) {
                    // The AdModelMapper object itself fills the slot only when it is empty, so a
                    // mapper set earlier is kept.
                    AdModelMapperProvider.instance = AdModelMapper
                }
                val adResolver = AdModelMapperProvider.instance
                val deviceInfoModelProvider = CoreComponentHolder.coreComponent.deviceInfoModelProvider()
                if (BillboardConfigProvider.instance == null) {
                    // The config is built from core storage and Moshi only when none is set, so a
                    // config placed earlier is reused.
                    BillboardConfigProvider.instance = BillboardConfig(
                        CoreComponentHolder.coreComponent.tapsellStorage(),
                        CoreComponentHolder.coreComponent.tapsellMoshi()
                    )
                }
                val billboardConfig = BillboardConfigProvider.instance
                val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                val serviceGenerator = CoreComponentHolder.coreComponent.serviceGenerator()
                instance = BillboardRepository(
                    adResolver,
                    deviceInfoModelProvider,
                    billboardConfig,
                    moshi,
                    serviceGenerator,
                )
            }
            // The assertion holds because the branch above assigns instance whenever it was null.
            return instance!!
        }
    }
}
