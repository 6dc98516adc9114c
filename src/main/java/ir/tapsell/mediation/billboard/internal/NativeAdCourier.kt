package ir.tapsell.mediation.billboard.internal

/**
 * Holds the show courier and listener notifier alongside the load path inherited from the base
 * adapter.
 */
internal class NativeAdCourier(
    nativeAdShowCourier: NativeAdShowCourier,
    listenerNotifier: ListenerNotifier,
    loadCourier: LoadCourier,
) : NativeBillboardAdapter(loadCourier) {
    val nativeAdShowCourier: NativeAdShowCourier = nativeAdShowCourier
    val listenerNotifier: ListenerNotifier = listenerNotifier
    /**
     * LinkedHashMap keeps pending entries in insertion order.
     */
    val pendingAds: LinkedHashMap<Any, Any> = LinkedHashMap()
}
