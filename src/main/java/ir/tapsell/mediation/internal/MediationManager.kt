/*
 * Records each network's initialization outcome in two concurrent maps. It also looks up the
 * adapter for a network and ad type, reporting why none is available.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.core.internal.log.Tlog
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the adapter registry of every initialized ad network and the failure of every network
 * whose initialization failed.
 */
class MediationManager {
    private val registries = ConcurrentHashMap<AdNetwork.Name, AdapterRegistry>()
    private val failures = ConcurrentHashMap<AdNetwork.Name, String>()

    fun onInitialized(network: AdNetwork.Name, registry: AdapterRegistry) {
        Tlog.debug(LogTag.T_MEDIATOR, "Ad network was initialized", "Ad Network" to network.name)
        // A later success clears an earlier failure for the same network.
        failures.remove(network)
        registries[network] = registry
    }

    fun onInitializationFailed(network: AdNetwork.Name, message: String) {
        Tlog.warn(LogTag.T_MEDIATOR, "Ad network initialization failed", "Ad Network" to network.name, "Message" to message)
        // A failure does not remove an existing registry, so a network that succeeded earlier can
        // still supply adapters.
        failures[network] = message
    }

    fun registry(network: AdNetwork.Name): AdapterRegistry? = registries[network]

    fun failure(network: AdNetwork.Name): String? = failures[network]

    /**
     * The network's adapter for the type, or null after giving onError why there is none.
     */
    fun adapter(network: AdNetwork.Name, type: AdType, onError: (AdapterError) -> Unit): Adapter? {
        // Having no registry, whether the network was never initialized or failed, is reported as
        // AdNetworkDisabledError.
        val registry = registries[network] ?: return null.also { onError(AdNetworkDisabledError.instance) }
        // Any Throwable from creating the adapter is logged and reported as
        // AdapterInstantiationError.
        val adapter = try {
            registry.adapter(type)
        } catch (e: Throwable) {
            Tlog.error(LogTag.T_MEDIATOR, "Adapter instantiation failed", e, "Ad Network" to network.name, "Type" to type.name)
            return null.also { onError(AdapterInstantiationError.instance) }
        }
        // A registry that returns null for the type is reported as UnsupportedAdTypeError.
        return adapter ?: null.also { onError(UnsupportedAdTypeError.instance) }
    }
}
