/*
 * Reads check pending removals first, then pending values, then shared preferences, so a change is
 * visible before it is written. Every put or remove feeds a 500 ms debouncer on the IO executor.
 * Its callback runs StorageFlusher over this storage.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import android.content.SharedPreferences
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.millis
import java.util.concurrent.ConcurrentHashMap

/**
 * Key-value storage over shared preferences. Changes are kept in memory and written in one batch
 * after a short quiet time.
 */
class TapsellStorage(val moshi: TapsellMoshi, context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
    /**
     * Lists registered by createStoredList under their key. A later list for the same key replaces
     * the earlier one.
     */
    val stores: MutableMap<String, PrefsEditorWriter> = ConcurrentHashMap()
    val dirtyValues: MutableMap<String, Any?> = ConcurrentHashMap()
    val removedValues: MutableSet<String> = ConcurrentHashMap.newKeySet()
    internal val saveDebouncer = Debouncer(TapsellExecutors.ioExecutor, millis(500), null)

    init {
        saveDebouncer.updateCallback { StorageFlusher(this).invoke(true) }
    }

    /**
     * Clearing the removal mark lets a value put after a remove be read again.
     */
    fun put(key: String, value: Any) {
        removedValues.remove(key)
        dirtyValues[key] = value
        saveDebouncer.accept(true)
    }

    fun remove(key: String) {
        dirtyValues.remove(key)
        removedValues.add(key)
        saveDebouncer.accept(true)
    }

    /**
     * A pending value of another type fails the safe cast and falls through to shared preferences.
     * For example, put("n", 5L) followed by getInt("n", 0) reads the stored int, not 5.
     */
    private inline fun <reified T> read(key: String, default: T, stored: () -> T): T =
        if (key in removedValues) default else dirtyValues[key] as? T ?: stored()

    fun getBoolean(key: String, default: Boolean) = read(key, default) { sharedPreferences.getBoolean(key, default) }
    fun getInt(key: String, default: Int) = read(key, default) { sharedPreferences.getInt(key, default) }
    fun getLong(key: String, default: Long) = read(key, default) { sharedPreferences.getLong(key, default) }
    fun getFloat(key: String, default: Float) = read(key, default) { sharedPreferences.getFloat(key, default) }
    fun getString(key: String, default: String?) = read(key, default) { sharedPreferences.getString(key, default) }

    fun storedInt(column: String, defaultValue: Int): PersistedItem<Int> = IntPreference(this, column, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredList(key: String, valueType: Class<T>): PersistedList<T> =
        StoredList(this, key, valueType).also { stores[key] = it } as PersistedList<T>
}
