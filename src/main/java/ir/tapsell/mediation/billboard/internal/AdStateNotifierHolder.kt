/*
 * Each provider here is a lazy singleton: it returns the stored instance if there is one, and
 * otherwise builds one, stores it and returns it. Most store into a separate Provider or Holder
 * slot, but AdLoadHolderProvider keeps a private field. AdLoaderContextProvider builds on the
 * repository and on this file's AdHolder provider.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdHolder

/**
 * The shared notifier and ad registry, built on first use and kept in their Java slots.
 */
internal object AdStateNotifierHolder {
    fun get(): AdStateNotifier =
        AdStateNotifierProvider.instance ?: AdStateNotifier().also { AdStateNotifierProvider.instance = it }
}

internal object AdRegistryHolder {
    var instance: AdRegistry?
        get() = AdRegistryProvider.instance
        set(value) {
            AdRegistryProvider.instance = value
        }

    /**
     * When unset, the slot receives OptionsHolderProvider's DefaultOptions. That same object then
     * sits in both OptionsHolder and the registry slot.
     */
    fun get(): AdRegistry = instance ?: OptionsHolderProvider.get().also { instance = it }
}

internal object OptionsHolderProvider {
    fun get(): DefaultOptions = OptionsHolder.instance ?: DefaultOptions().also { OptionsHolder.instance = it }
}

internal object AdLoadHolderProvider {
    private var instance: AdHolder? = null

    /**
     * AdLoaderContextProvider builds its context from this method, so the loader context and every
     * other caller of it share one AdHolder.
     */
    fun provideHolder(): AdHolder = instance ?: AdHolder().also { instance = it }

    fun get() = provideHolder()
}

internal typealias AdSizeStoreProvider = AdLoadHolderProvider

internal object AdLoaderContextProvider {
    fun get(): AdLoaderContext = LoaderHolder.instance ?: AdLoaderContext(
        BillboardRepositoryProvider.provideBillboardRepository(),
        AdLoadHolderProvider.provideHolder()
    ).also { LoaderHolder.instance = it }
}

internal object NativeAdResolverProvider {
    fun get(): ParamsMap = ParamsHolder.instance ?: ParamsMap().also { ParamsHolder.instance = it }
}
