/*
 * A global slot for the Unity content sender; check isInitialized first.
 */
package ir.tapsell.mediation.adapter.legacy.internal

internal object UnityCommunicatorHolder {
    lateinit var instance: NativeContentDelivery
    val isInitialized get() = ::instance.isInitialized
}
