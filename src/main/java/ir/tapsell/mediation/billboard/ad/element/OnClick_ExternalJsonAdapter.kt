/*
 * Reads and writes OnClick.External as a JSON object with one required string field, "url".
 * fromJson ignores unknown names and rejects a JSON null url as soon as it is read. A missing url
 * is rejected only after the whole object has been consumed. toJson writes just the url.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see [OnClick.External]
 */
internal class OnClick_ExternalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnClick.External>() {

    private val options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): OnClick.External {
        // Null until "url" is read, so its absence can be detected after the loop.
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "url" appears more than once, the last value wins.
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OnClick.External(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: OnClick.External?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(OnClick.External)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OnClick.External").append(')')
    }
}
