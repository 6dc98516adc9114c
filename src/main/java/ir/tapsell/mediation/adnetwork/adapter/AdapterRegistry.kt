package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.ad.AdType

/**
 * A network's adapters, one per supported ad type, each created on first use and then kept.
 */
class AdapterRegistry(vararg adapters: Pair<AdType, () -> Adapter>) {
    /**
     * lazy is synchronized by default, so each adapter is made once. A creator that throws runs
     * again on the next call. For duplicate types, the last pair wins.
     */
    private val adapters = adapters.associate { (type, create) -> type to lazy(create) }

    val types: Set<AdType> get() = adapters.keys

    /**
     * Null when the network has no adapter for the type; throws what the adapter's creation throws.
     */
    fun adapter(type: AdType): Adapter? = adapters[type]?.value
}
