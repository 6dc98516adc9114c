/*
 * Lazily builds one shared native adapter along with its listener registry and content delivery
 * object. Each is kept in a static holder, so later calls return the same adapter.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class LegacyNativeAdapterProvider : Provider<LegacyNativeAdapter> {
    companion object {
        lateinit var instance: LegacyNativeAdapter

        // Builds the shared adapter and its dependencies on first use
        fun adapter(): LegacyNativeAdapter {
            // The check runs on every call, so once instance is set, later calls skip construction
            // and return the stored adapter.
            if (!::instance.isInitialized) {
                // The registry and delivery holders are reused if already set, so other users of
                // them share the same instances.
                if (!NativeListenerRegistryHolder.isInitialized) {
                    NativeListenerRegistryHolder.instance = NativeListenerRegistry()
                }
                val listenerRegistry: NativeListenerRegistry = NativeListenerRegistryHolder.instance
                if (!UnityCommunicatorHolder.isInitialized) {
                    // Builds the delivery object from the mediator component's Unity gateway and
                    // the core component's Moshi instance.
                    UnityCommunicatorHolder.instance = NativeContentDelivery(
                        mediatorComponent.unityGateway(),
                        coreComponent.tapsellMoshi()
                    )
                }
                val unityCommunicator: NativeContentDelivery = UnityCommunicatorHolder.instance
                // The adapter's context comes from the core component, not from an activity.
                val adapter = LegacyNativeAdapter(
                    listenerRegistry = listenerRegistry,
                    unityCommunicator = unityCommunicator,
                    context = coreComponent.context(),
                )
                LegacyNativeAdapterProvider.instance = adapter
            }
            return LegacyNativeAdapterProvider.instance
        }
    }
}
