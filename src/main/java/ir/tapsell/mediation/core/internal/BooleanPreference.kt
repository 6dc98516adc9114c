/*
 * Binds one boolean key in TapsellStorage to a value that can be read, written and removed
 * directly or used as a Kotlin property delegate.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

internal class BooleanPreference(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Boolean
) : PersistedItem<Boolean> {
    override fun delete() {
        storage.remove(key)
    }

    override fun get(): Boolean = storage.getBoolean(key, defaultValue)

    /**
     * Delegate access ignores thisRef and property, so every property bound to this instance
     * shares the one key.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()

    override fun set(value: Boolean) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        set(value)
    }
}
