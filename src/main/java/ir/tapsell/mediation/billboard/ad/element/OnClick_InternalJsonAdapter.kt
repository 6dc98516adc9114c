/*
 * Reads and writes OnClick.Internal as a JSON object with one required field, "action". The action
 * value is decoded and encoded by whatever adapter Moshi supplies for ElementAction. fromJson
 * skips unknown names, rejects a JSON null immediately, and rejects a missing action once the
 * object ends. toJson writes only that field.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see [OnClick.Internal]
 */
internal class OnClick_InternalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnClick.Internal>() {

    private val options = JsonReader.Options.of("action")

    /**
     * How action strings map to ElementAction constants, including unrecognised ones, is decided
     * by this Moshi-supplied adapter, not here.
     */
    private val actionAdapter: JsonAdapter<ElementAction> =
        moshi.adapter(ElementAction::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): OnClick.Internal {
        var action: ElementAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and the value keeps the loop aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {} this throws a missing-property error naming "action".
        return OnClick.Internal(action = action ?: throw Util.missingProperty("action", "action", reader))
    }

    override fun toJson(writer: JsonWriter, value: OnClick.Internal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(OnClick.Internal)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OnClick.Internal").append(')')
    }
}
