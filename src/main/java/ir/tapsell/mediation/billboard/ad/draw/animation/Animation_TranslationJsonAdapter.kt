/*
 * Converts Animation.Translation to and from a JSON object with keys valuesOfX, valuesOfY and
 * config. Every property is required, so unlike the rotation and scale adapters there is no
 * default mask or reflection. fromJson collects the three values in any order, skips unknown keys
 * and calls the constructor once the object ends.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Animation_TranslationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Animation.Translation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY",
      "config")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "valuesOfX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  /**
   * Capacity 43 equals 21 + 21 + 1, the length of the returned string.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Animation.Translation").append(')') }

  override fun fromJson(reader: JsonReader): Animation.Translation {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws at once; a key that never appears throws from missingProperty
          // after the object ends.
          valuesOfX = listOfFloatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        }
        1 -> {
          valuesOfY = listOfFloatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        }
        2 -> {
          config = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("config", "config", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so the first absent one among valuesOfX,
    // valuesOfY and config is the one reported.
    return Animation.Translation(
      valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
      valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
      config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  /**
   * Writes all three keys in a fixed order; a null value throws, because the adapter is not
   * null-safe by itself.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Translation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listOfFloatAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    listOfFloatAdapter.toJson(writer, value_.valuesOfY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
