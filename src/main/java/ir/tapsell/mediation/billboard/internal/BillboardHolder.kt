package ir.tapsell.mediation.billboard.internal

/**
 * Exposes the given DefaultOptions as its AdRegistry through registry.
 */
internal class BillboardHolder(holder: DefaultOptions) {
    val registry: AdRegistry = holder
}
