/*
 * Plain holder grouping the ad size store, default options, state notifier and the ParamsMap
 * resolver.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdSizeStore

internal class NativeAdEnvironment(
    val adsHolder: AdSizeStore,
    val onboardAdsHolder: DefaultOptions,
    val stateNotifier: AdStateNotifier,
    val nativeAdResolver: ParamsMap
)
