package ir.tapsell.mediation.billboard.internal

/**
 * Shared RelayRegistry; null until the dependency provider builds it.
 */
internal object RelayRegistryHolder {
    /**
     * JvmField exposes this as a plain static field to Java callers.
     */
    @JvmField
    var instance: RelayRegistry? = null
}
