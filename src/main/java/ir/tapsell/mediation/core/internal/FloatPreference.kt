package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

/**
 * Binds one float key in TapsellStorage to a value that can be read, written and removed directly
 * or used as a Kotlin property delegate.
 */
internal class FloatPreference(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Float
) : PersistedItem<Float> {
    override fun delete() {
        storage.remove(key)
    }

    override fun get(): Float = storage.getFloat(key, defaultValue)

    /**
     * Delegate reads ignore the property, so all properties using this instance share the key.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Float = get()

    override fun set(value: Float) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        set(value)
    }
}
