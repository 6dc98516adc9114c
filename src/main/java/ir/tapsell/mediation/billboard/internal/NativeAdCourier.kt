/*
 * Extends a NativeBillboardAdapter built from the load courier with a native ad environment and a
 * listener registrar.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class NativeAdCourier(
    nativeAdShowCourier: NativeAdEnvironment,
    listenerNotifier: AdListenerRegistrar,
    loadCourier: LoadCourier,
) : NativeBillboardAdapter(loadCourier) {
    val nativeAdShowCourier: NativeAdEnvironment = nativeAdShowCourier
    val listenerNotifier: AdListenerRegistrar = listenerNotifier
    /**
     * Mutable map from a string id to a native ad container, kept in insertion order.
     */
    val containers = LinkedHashMap<String, NativeAdViewContainer>()
}
