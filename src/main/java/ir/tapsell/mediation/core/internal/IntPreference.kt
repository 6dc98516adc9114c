/*
 * Binds one int key in TapsellStorage to a value that can be read, written and removed directly or
 * used as a Kotlin property delegate through getValue and setValue.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

internal class IntPreference(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Int
) : PersistedItem<Int> {
    override fun delete() {
        storage.remove(key)
    }

    override fun get(): Int = storage.getInt(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()

    override fun set(value: Int) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        set(value)
    }
}
