package ir.tapsell.mediation.adapter.legacy.internal

/**
 * The registry is the native adapter's listener notifier, so the listeners it registers are found.
 */
internal object LegacyNativeRegistryHolder {
    fun getRegistry(): ListenerNotifier = LegacyNativeAdapterProvider.adapter().listenerNotifier
}
