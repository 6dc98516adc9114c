package ir.tapsell.mediation.adapter.legacy.internal

/**
 * The registry is the native adapter's listener registry, so the listeners it registers are found.
 */
internal object LegacyNativeRegistryHolder {
    /**
     * Every call asks the provider for the adapter again, then reads its registry.
     */
    fun getRegistry(): NativeListenerRegistry = LegacyNativeAdapterProvider.adapter().listenerRegistry
}
