/*
 * Converts JSON objects to and from AdNetworkConfig. While reading, fromJson records in a bitmask
 * which optional keys appeared. If every optional key appeared, it calls the constructor directly.
 * Otherwise it calls a defaults-aware constructor, found by reflection and cached, which fills in
 * whatever was missing. toJson always writes all four keys.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import java.lang.reflect.Constructor

@Suppress("RedundantModalityModifier")
internal class AdNetworkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkConfig>() {
    /**
     * The position of each key in this list is the index that selectName returns, so it must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId", "timeout")
    private val nameAdapter: JsonAdapter<AdNetwork.Name> = moshi
        .adapter(AdNetwork.Name::class.java, emptySet(), "name")

    private val keyAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "key")

    private val idAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "id")

    private val timeAdapter: JsonAdapter<Time> = moshi
        .adapter(Time::class.java, emptySet(), "timeout")

    /**
     * This caches the reflective constructor lookup, so it runs only once. If two threads race,
     * each may look it up, but both store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<AdNetworkConfig>? = null

    override fun fromJson(reader: JsonReader): AdNetworkConfig {
        reader.beginObject()
        var name: AdNetwork.Name? = null
        var key: String? = null
        var id: String? = null
        var timeout: Time? = null

        // Every bit starts set, and a set bit tells the defaults constructor to use the default
        // for that parameter. Bit 2 stands for id and bit 3 for timeout.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the JSON value is null, this throws an error that names both the Kotlin
                // property and the JSON key.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> key = keyAdapter
                    .fromJson(reader) ?: throw Util.unexpectedNull("key", "appKey", reader)
                2 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt() // Clear bit 2 (id is optional)
                }
                3 -> {
                    timeout = timeAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                    mask = mask and 0xfffffff7.toInt() // Clear bit 3 (timeout is optional)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This value is -1 with bits 2 and 3 cleared, so it means both appId and timeout were
        // present. The cast below cannot fail because bit 3 is cleared only after a non-null
        // timeout is assigned.
        if (mask == 0xfffffff3.toInt()) {
            // All parameters with default values are present.
            return AdNetworkConfig(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                key = key ?: throw Util.missingProperty("key", "appKey", reader),
                id = id,
                timeout = timeout as Time)
        }

        // There are default values that should be initialized. Find the constructor and create
        // an instance like normal.
        val localConstructor = this.constructorRef ?: AdNetworkConfig::class
            .java
            .getDeclaredConstructor(
                AdNetwork.Name::class.java,
                String::class.java,
                String::class.java,
                Time::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                this.constructorRef = it
            }

        // For example, JSON with only name, appKey and timeout leaves the mask at 0xfffffff7. Bit
        // 2 is still set, so the constructor defaults id to null.
        val result = localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader), // 0
            key ?: throw Util.missingProperty("key", "appKey", reader), // 1
            id, // 2
            timeout, // 3
            /* Integer (mask) */ mask, // 4
            /* DefaultConstructorMarker */ null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkConfig?) {
        // To write null values, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("appKey")
        keyAdapter.toJson(writer, value.key)
        writer.name("appId")
        idAdapter.toJson(writer, value.id)
        writer.name("timeout")
        timeAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the length of "GeneratedJsonAdapter(AdNetworkConfig)".
     */
    override fun toString(): String = StringBuilder(37)
        .apply {
            append("GeneratedJsonAdapter").append('(').append("AdNetworkConfig").append(')')
        }
        .toString()
}
