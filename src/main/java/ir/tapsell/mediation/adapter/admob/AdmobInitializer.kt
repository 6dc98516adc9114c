/*
 * Maps five ad types to factories for Admob adapters. The app context comes from
 * CoreComponentHolder, so buildComponent must have run first. The banner, interstitial, rewarded
 * and app open factories share one load result handler, while the native factory is built from the
 * component and a Unity communicator.
 */
package ir.tapsell.mediation.adapter.admob

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponentImpl
import ir.tapsell.mediation.adapter.admob.internal.AdmobAppOpenAdapter
import ir.tapsell.mediation.adapter.admob.internal.AdmobBannerAdapter
import ir.tapsell.mediation.adapter.admob.internal.AdmobInfoAdapter
import ir.tapsell.mediation.adapter.admob.internal.AdmobInterstitialAdapter
import ir.tapsell.mediation.adapter.admob.internal.AdmobLoadResultHandler
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeAdapter
import ir.tapsell.mediation.adapter.admob.internal.AdmobNativeUnityCommunicator
import ir.tapsell.mediation.adapter.admob.internal.AdmobRewardedAdapter
import ir.tapsell.mediation.adapter.admob.internal.CoreComponentHolder
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.unity.UnityGatewayProvider

/**
 * The Admob initializer named in the descriptor list; its adapters share one result handler.
 */
class AdmobInitializer : AbstractAdmobInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry {
        // Read once per registry, so every adapter these factories make shares this context and
        // this handler.
        val context = CoreComponentHolder.coreComponent.context()
        val handler = AdmobLoadResultHandler(AdmobInfoAdapter())
        return AdapterRegistry(
            AdType.BANNER to { AdmobBannerAdapter(handler, context) },
            AdType.INTERSTITIAL to { AdmobInterstitialAdapter(handler, context) },
            AdType.REWARDED to { AdmobRewardedAdapter(handler, context) },
            AdType.APP_OPEN to { AdmobAppOpenAdapter(handler, context) },
            AdType.NATIVE to {
                // Casts component to the AdmobAdapterComponentImpl type that buildComponent
                // returns; the Unity gateway and Moshi are read when this factory is invoked.
                AdmobNativeAdapter(
                    component as AdmobAdapterComponentImpl,
                    AdmobNativeUnityCommunicator(UnityGatewayProvider.get(), CoreComponentHolder.coreComponent.tapsellMoshi())
                )
            },
        )
    }
}
