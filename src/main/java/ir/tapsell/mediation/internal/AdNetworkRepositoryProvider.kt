/*
 * Builds one AdNetworkRepository on first request and returns that same instance afterwards.
 * getRepository is synchronized on the companion, so concurrent first calls construct only one
 * repository. On that first call it fills the shared NetworkInfoHelper and SimInfoHelper holders
 * if they are empty. It reads the other dependencies from ComponentRegistry.coreComponent at that
 * moment.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class AdNetworkRepositoryProvider : Provider<AdNetworkRepository> {
    companion object {
        private var instance : AdNetworkRepository? = null
        @Synchronized internal fun getRepository(): AdNetworkRepository {
            if(instance == null) {
                // A helper already in a holder is reused, so the repository shares it with other
                // users of that holder.
                if (NetworkInfoHelperHolder.instance == null) {
                    NetworkInfoHelperHolder.instance = NetworkInfoHelper(ComponentRegistry.coreComponent.context())
                }
                val networkInfoHelper = NetworkInfoHelperHolder.instance!!

                if (SimInfoHelperProvider.instance == null) {
                    SimInfoHelperProvider.instance = SimInfoHelper(
                        ComponentRegistry.coreComponent.context()
                    )
                }
                val simInfoHelper = SimInfoHelperProvider.instance!!

                val applicationInfoHelper = ComponentRegistry.coreComponent.applicationInfoHelper()
                val mediatorConfig = ComponentRegistry.coreComponent.tapsellConfig()
                val moshi = ComponentRegistry.coreComponent.tapsellMoshi()
                val serviceGenerator = ComponentRegistry.coreComponent.serviceGenerator()
                instance = AdNetworkRepository(
                    networkInfoHelper,
                    simInfoHelper,
                    applicationInfoHelper,
                    mediatorConfig,
                    moshi,
                    serviceGenerator
                )
            }
            return instance!!
        }
    }
}
