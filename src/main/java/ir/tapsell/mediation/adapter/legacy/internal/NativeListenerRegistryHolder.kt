/*
 * A global registry slot; read instance only once isInitialized is true.
 */
package ir.tapsell.mediation.adapter.legacy.internal

internal object NativeListenerRegistryHolder {
    lateinit var instance: NativeListenerRegistry
    val isInitialized get() = ::instance.isInitialized
}
