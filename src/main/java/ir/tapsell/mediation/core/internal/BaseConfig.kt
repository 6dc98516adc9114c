/*
 * Keeps a config map in memory, loaded once from storage and rewritten on each update. An update
 * merges new keys over the old ones and then notifies listeners. Readers coerce the decoded JSON
 * values: numbers from a Number or a numeric string, booleans from a Boolean or a strict string,
 * and lists through Moshi.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Config values received from the server, kept in storage under [name] as one JSON object; each
 * reader gives the caller's default for a missing or mistyped value.
 */
open class BaseConfig(private val name: String, private val storage: TapsellStorage, val moshi: TapsellMoshi) :
    UpdatableConfig {
    /**
     * Decodes the stored JSON into a plain map; Moshi turns JSON numbers in such a map into
     * Double.
     */
    private val adapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    /**
     * A copy-on-write list lets listeners be added while an update is iterating over them.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    /**
     * Volatile so that reads on other threads see the replaced map. A missing or unparsable stored
     * value starts the config empty.
     */
    @Volatile
    private var values: Map<String, Any?> =
        storage.getString(name, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: emptyMap()

    override fun updateConfig(newConfig: Map<String, Any?>) {
        // Keys in newConfig win, and keys absent from it are kept. A key set to null stays in the
        // map, and readers then return their default for it.
        values = values + newConfig
        storage.put(name, adapter.toJson(values))
        listeners.forEach { it() }
    }

    override fun onConfigUpdate(listener: () -> Unit) {
        listeners.add(listener)
    }

    /**
     * Only the exact strings "true" and "false" are accepted; "yes" or "TRUE" give the default.
     */
    fun getBoolean(key: String, default: Boolean): Boolean =
        when (val value = values[key]) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull() ?: default
            else -> default
        }

    /**
     * Truncates toward zero: 2.9 becomes 2, and the string "42" becomes 42.
     */
    fun getInteger(key: String, default: Int): Int = number(key)?.toInt() ?: default

    fun getLong(key: String, default: Long): Long = number(key)?.toLong() ?: default

    /**
     * Any non-null value is stringified, so a JSON number 5 decoded as Double comes back as "5.0".
     */
    fun getString(key: String, default: String): String = values[key]?.toString() ?: default

    /** Times are given in milliseconds. */
    fun getTime(key: String, default: Time): Time = number(key)?.let { millis(it.toLong()) } ?: default

    /**
     * A value that is not a list gives the default; each element of a list is stringified.
     */
    fun getStringList(key: String, default: List<String>): List<String> =
        (values[key] as? List<*>)?.map { it.toString() } ?: default

    inline fun <reified T> getObjectList(key: String, default: List<T>): List<T> =
        getObjectList(key, default, T::class.java)

    /**
     * Converts the raw decoded list to typed objects through Moshi; if the conversion fails, the
     * default is returned.
     */
    fun <T> getObjectList(key: String, default: List<T>, type: Class<T>): List<T> =
        (values[key] as? List<*>)?.let { list ->
            runCatching { moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJsonValue(list) }
                .getOrNull()
        } ?: default

    /**
     * Returns null for anything that is neither a Number nor a string parsable as a Double, so the
     * caller's default applies.
     */
    private fun number(key: String): Number? =
        when (val value = values[key]) {
            is Number -> value
            is String -> value.toDoubleOrNull()
            else -> null
        }
}
