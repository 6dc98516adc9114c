/*
 * Converts a Visibility to and from a JSON object with two required boolean fields, "portrait" and
 * "landscape". fromJson walks the object's names and matches each against the options table by
 * index. It reads matched values through one shared Boolean adapter and skips unknown names. Only
 * after the object closes does it check that both fields were present. toJson writes both fields
 * in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see [Visibility]
 */
internal class VisibilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Visibility>() {

    /**
     * selectName returns the index in this list (0 for "portrait", 1 for "landscape") or -1 for
     * any other name, so the when branches below depend on this order.
     */
    private val options = JsonReader.Options.of("portrait", "landscape")

    /**
     * The same Boolean adapter reads and writes both fields; "portrait" is only the field name
     * passed to this lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "portrait")

    override fun fromJson(reader: JsonReader): Visibility {
        // Null means the field has not been seen yet, which keeps an absent key distinct from
        // false.
        var portrait: Boolean? = null
        var landscape: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here at once, so null never reaches the missing-field
                // check; a repeated key simply overwrites the earlier value.
                0 -> portrait = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("portrait", "portrait", reader)
                1 -> landscape = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would land on the leftover value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in field order, so {} reports portrait as missing, and {"portrait":true}
        // reports landscape.
        return Visibility(
            portrait = portrait ?: throw Util.missingProperty("portrait", "portrait", reader),
            landscape = landscape ?: throw Util.missingProperty("landscape", "landscape", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Visibility?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        booleanAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        booleanAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length of "GeneratedJsonAdapter(Visibility)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Visibility").append(')')
    }
}
