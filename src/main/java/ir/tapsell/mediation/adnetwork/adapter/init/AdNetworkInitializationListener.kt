package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry

/**
 * Told once how an ad network's initialization ended.
 */
interface AdNetworkInitializationListener {
    /**
     * On success the network's adapters arrive as a registry.
     */
    fun onSuccess(registry: AdapterRegistry)
    fun onFailure(message: String)
}
