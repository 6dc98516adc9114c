/*
 * Supplies one shared AdRequest, built on the first get() from the mediation manager, the request
 * repository, the network info helper, the consent context and the core Tapsell config.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.core.utils.common.di.Provider

object AdRequestProvider : Provider<AdRequest> {

    /**
     * Lazy NONE builds without locking, and config is a lambda, so the ad network repository is
     * fetched each time it is called.
     */
    private val instance by lazy(LazyThreadSafetyMode.NONE) {
        AdRequest(
            mediationManager = MediationManagerHolder.instance,
            relays = RequestRepositoryHolder.getRepository(),
            config = { AdNetworkRepositoryProvider.getRepository() },
            networkInfoHelper = NetworkInfoHelperHolder.instance,
            consentContext = ConsentContextProvider.get(),
            tapsellConfigProvider = ComponentRegistry.coreComponent.tapsellConfig()
        )
    }

    override fun get(): AdRequest = instance
}
