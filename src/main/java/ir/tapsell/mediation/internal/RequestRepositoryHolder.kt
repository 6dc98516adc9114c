package ir.tapsell.mediation.internal

/**
 * The one RequestRelays of the SDK, built on first use.
 */
internal object RequestRepositoryHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val relays by lazy { RequestRelays(RequestStateHolder()) }

    fun getRepository(): RequestRelays = relays
}
