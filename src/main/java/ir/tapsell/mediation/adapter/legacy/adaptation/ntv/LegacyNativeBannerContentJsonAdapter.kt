/*
 * Converts LegacyNativeBannerContent to and from a JSON object with Moshi, using seven string
 * fields and one shared string adapter for all of them. fromJson matches each key against the
 * options table, reads the value into a local, and skips keys it does not know. It then builds the
 * content object, so any key that is absent stays null. toJson writes all seven keys in a fixed
 * order.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyNativeBannerContentJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyNativeBannerContent>() {
  /**
   * selectName returns a name's position in this list, so the order here must match the branch
   * numbers 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adId", "title", "description",
      "iconUrl", "callToActionText", "portraitImageUrl", "landscapeImageUrl")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adId")

  /**
   * Returns a fixed label for logging, not the field values.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LegacyNativeBannerContent").append(')')
  }

  override fun fromJson(reader: JsonReader): LegacyNativeBannerContent {
    var adId: String? = null
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var callToActionText: String? = null
    var portraitImageUrl: String? = null
    var landscapeImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"title":"x","extra":1} gives 1 for "title", which sets title, and -1 for
      // "extra", which is skipped; the other six fields stay null.
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its value are both consumed, so the reader stays positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> adId = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> iconUrl = nullableStringAdapter.fromJson(reader)
        4 -> callToActionText = nullableStringAdapter.fromJson(reader)
        5 -> portraitImageUrl = nullableStringAdapter.fromJson(reader)
        6 -> landscapeImageUrl = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Fields are passed positionally, in the same order as the options list.
    return LegacyNativeBannerContent(adId, title, description, iconUrl, callToActionText, portraitImageUrl, landscapeImageUrl)
  }

  override fun toJson(writer: JsonWriter, value_: LegacyNativeBannerContent?) {
    // A null top-level value is rejected here; callers that need null must use nullSafe(), as the
    // message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adId")
    nullableStringAdapter.toJson(writer, value_.adId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("callToActionText")
    nullableStringAdapter.toJson(writer, value_.callToActionText)
    writer.name("portraitImageUrl")
    nullableStringAdapter.toJson(writer, value_.portraitImageUrl)
    writer.name("landscapeImageUrl")
    nullableStringAdapter.toJson(writer, value_.landscapeImageUrl)
    writer.endObject()
  }
}
