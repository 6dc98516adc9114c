/*
 * Supplies the mediation core with a registry that maps four ad types to lambdas, each building
 * that type's adapter. The interstitial, rewarded and banner adapters get the same three parts:
 * the ad loader, a show context, and a listener registrar over the shared state notifier. The
 * native courier takes an environment instead of a show context.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.billboard.internal.AdListenerRegistrar
import ir.tapsell.mediation.billboard.internal.AdLoaderProvider
import ir.tapsell.mediation.billboard.internal.AdShowProvider
import ir.tapsell.mediation.billboard.internal.AdStateNotifierHolder
import ir.tapsell.mediation.billboard.internal.BannerAdManager
import ir.tapsell.mediation.billboard.internal.NativeAdCourier
import ir.tapsell.mediation.billboard.internal.NativeAdEnvironmentProvider
import ir.tapsell.mediation.billboard.internal.TapsellInterstitialAdapter
import ir.tapsell.mediation.billboard.internal.TapsellRewardedAdapter

/**
 * Starts the SDK's own ad network; its adapters load ads from the billboard server.
 */
class BillboardInitializer : AbstractBillboardInitializer() {
    /**
     * Each lambda builds a new adapter when it is called. AdStateNotifierHolder.get() hands back
     * its stored notifier after the first call, so the registrars of all these adapters work with
     * one notifier.
     */
    override fun createAdapterRegistry() = AdapterRegistry(
        AdType.INTERSTITIAL to {
            TapsellInterstitialAdapter(
                AdLoaderProvider.get(), AdShowProvider.provideShowContext(), AdListenerRegistrar(AdStateNotifierHolder.get())
            )
        },
        AdType.REWARDED to {
            TapsellRewardedAdapter(
                AdLoaderProvider.get(), AdShowProvider.provideShowContext(), AdListenerRegistrar(AdStateNotifierHolder.get())
            )
        },
        AdType.BANNER to {
            BannerAdManager(
                AdLoaderProvider.get(), AdShowProvider.provideShowContext(), AdListenerRegistrar(AdStateNotifierHolder.get())
            )
        },
        AdType.NATIVE to {
            // The argument order differs from the other three: environment, then registrar, then
            // loader last.
            NativeAdCourier(
                NativeAdEnvironmentProvider.get(), AdListenerRegistrar(AdStateNotifierHolder.get()), AdLoaderProvider.get()
            )
        },
    )
}
