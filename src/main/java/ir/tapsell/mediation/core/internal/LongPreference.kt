package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

/**
 * Binds one long key in TapsellStorage to a value that can be read, written and removed directly
 * or used as a Kotlin property delegate through getValue and setValue.
 */
internal class LongPreference(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Long
) : PersistedItem<Long> {
    override fun delete() {
        storage.remove(key)
    }

    override fun get(): Long = storage.getLong(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = get()

    override fun set(value: Long) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        set(value)
    }
}
