/*
 * Reads and writes an AdRequest.PreRoll as a JSON object with a single required string field,
 * zoneId, through Moshi's streaming reader and writer. fromJson walks the object's names, reads
 * zoneId through a String adapter taken from the given Moshi and skips every other name with its
 * value; toJson writes the object back with only zoneId.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdRequest_PreRollJsonAdapter(moshi: Moshi) : JsonAdapter<AdRequest.PreRoll>() {
	private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

	private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"zoneId")

	override fun fromJson(reader: JsonReader): AdRequest.PreRoll {
		reader.beginObject()
		var zoneIdVal: String? = null
		while (reader.hasNext()) {
			// selectName gives 0 for zoneId, the only entry in options, and -1 for any other name.
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for zoneId fails at once, while an absent zoneId fails
					// only after the whole object has been read.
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
		// If zoneId occurs more than once, the last value read is the one used.
		return AdRequest.PreRoll(
				zoneId = zoneIdVal ?: throw Util.missingProperty("zoneId", "zoneId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: AdRequest.PreRoll?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("zoneId")
		zoneIdAdapter.toJson(writer, value.zoneId)
		writer.endObject()
	}

	/**
	 * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
	 * type name and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("AdRequest.PreRoll").append(')')
	}
}
