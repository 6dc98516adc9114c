/*
 * Wires the legacy Tapsell SDK into mediation. buildComponent stores the core and mediator
 * components in package-level lateinit properties and returns an empty component. initialize then
 * reports success at once with a registry covering four ad types. The registry builds each adapter
 * lazily, so the context is captured now, but an adapter is made only when its type is first
 * looked up.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapterComponent
import ir.tapsell.mediation.adapter.legacy.internal.LegacyInterstitialAdapter
import ir.tapsell.mediation.adapter.legacy.internal.LegacyNativeAdapterProvider
import ir.tapsell.mediation.adapter.legacy.internal.LegacyRewardedAdapter
import ir.tapsell.mediation.adapter.legacy.internal.TapsellBannerAdapter
import ir.tapsell.mediation.adapter.legacy.internal.coreComponent
import ir.tapsell.mediation.adapter.legacy.internal.mediatorComponent
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

/**
 * The legacy SDK needs no start of its own: its adapters are ready once built.
 */
class LegacyInitializer : AdapterInitializer<LegacyAdapterComponent>() {

    /**
     * The network name this initializer is registered under.
     */
    override val adNetwork = AdNetwork.Name.Legacy
    /**
     * The component's type, given as its Java class.
     */
    override val componentType: Class<LegacyAdapterComponent> = LegacyAdapterComponent::class.java

    /**
     * Overwrites the package-level properties on every call; reading them before the first call
     * throws, because they are lateinit.
     */
    override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): LegacyAdapterComponent {
        coreComponent = core
        mediatorComponent = mediator
        // The component has no members, so an anonymous object satisfies the interface.
        return object : LegacyAdapterComponent {}
    }

    /**
     * Success is reported before this method returns; onFailure is never called here.
     */
    override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) {
        // Each lambda runs on the first lookup of its type. Banner, interstitial and rewarded
        // adapters capture the given context, while native comes from LegacyNativeAdapterProvider.
        listener.onSuccess(
            AdapterRegistry(
                AdType.BANNER to { TapsellBannerAdapter(context) },
                AdType.INTERSTITIAL to { LegacyInterstitialAdapter(context) },
                AdType.REWARDED to { LegacyRewardedAdapter(context) },
                AdType.NATIVE to { LegacyNativeAdapterProvider.adapter() },
            )
        )
    }
}
