package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.core.utils.common.di.Provider

object AdRequestProvider : Provider {

    /**
     * Built once on first access; the unsynchronized lazy assumes access from a single thread.
     */
    private val instance by lazyUnsafe {
        AdRequest(
            mediationManager = NetworkComponent.get(),
            relays = RequestRepository.get(),
            config = AdNetworkComponent.get(),
            networkInfoHelper = ContextProvider.get(),
            consentContext = ConsentContextProvider.get(),
            tapsellConfigProvider = coreComponent.tapsellConfig()
        )
    }

    /**
     * Every caller receives the same shared AdRequest instance.
     */
    fun get(): AdRequest = instance
}
