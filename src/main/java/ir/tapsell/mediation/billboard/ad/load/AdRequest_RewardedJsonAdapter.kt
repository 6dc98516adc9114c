/*
 * Converts AdRequest.Rewarded to and from a JSON object whose only field is the required string
 * zoneId. Reading fills zoneId through the String adapter obtained from Moshi and skips unknown
 * names with their values; writing emits the object with just zoneId.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdRequest_RewardedJsonAdapter(moshi: Moshi) : JsonAdapter<AdRequest.Rewarded>() {
	private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

	private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"zoneId")

	override fun fromJson(reader: JsonReader): AdRequest.Rewarded {
		reader.beginObject()
		var zoneIdVal: String? = null
		while (reader.hasNext()) {
			// zoneId is index 0 in options; every other name maps to -1.
			when (reader.selectName(options)) {
				0 -> {
					// A null zoneId value throws here; a zoneId that never appears throws when the
					// object is built below.
					zoneIdVal = zoneIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId",
							"zoneId", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// When the same name repeats, the later value has overwritten the earlier one by this
		// point.
		return AdRequest.Rewarded(
				zoneId = zoneIdVal ?: throw Util.missingProperty("zoneId", "zoneId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: AdRequest.Rewarded?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("zoneId")
		zoneIdAdapter.toJson(writer, value.zoneId)
		writer.endObject()
	}

	/**
	 * 40 is the built text's length: 21 for the prefix, 18 for the type name and 1 for the
	 * parenthesis.
	 */
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("AdRequest.Rewarded").append(')')
	}
}
