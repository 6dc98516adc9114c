/*
 * Converts Animation.Rotation to and from a JSON object with keys values, pivotX, pivotY and
 * config, handing each value to an adapter taken from the Moshi instance. fromJson accepts keys in
 * any order and records in a bit mask which pivots appeared. It then calls the constructor
 * directly or, if a pivot is missing, a reflected default-arguments constructor cached in
 * constructorRef.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Animation_RotationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Animation.Rotation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values", "pivotX", "pivotY",
      "config")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "values")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  /**
   * Volatile so a constructor cached by one thread is visible to others; racing first calls just
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Animation.Rotation>? = null

  /**
   * Capacity 40 is the exact length of the result: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Animation.Rotation").append(')') }

  override fun fromJson(reader: JsonReader): Animation.Rotation {
    var values: List<Float>? = null
    var pivotX: Float? = 0.0f
    var pivotY: Float? = 0.0f
    var config: AnimationConfig? = null
    // Bit n stands for constructor parameter n and starts set, meaning use the default; reading
    // pivotX or pivotY clears bit 1 or bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while an absent key is reported only after the
          // loop.
          values = listOfFloatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("values", "values", reader)
        }
        1 -> {
          pivotX = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotX", "pivotX", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pivotY = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotY", "pivotY", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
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
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffff9.toInt()) {
      Animation.Rotation(
        values = values ?: throw Util.missingProperty("values", "values", reader),
        pivotX = pivotX!!,
        pivotY = pivotY!!,
        config = config ?: throw Util.missingProperty("config", "config", reader)
      )
    } else {
      // Example: with only pivotX read the mask is 0xfffffffd, so bit 2 tells the
      // default-arguments constructor to ignore the placeholder 0.0f and use pivotY's default.
      val localConstructor = this.constructorRef ?:
          Animation.Rotation::class.java.getDeclaredConstructor(List::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, AnimationConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        values ?: throw Util.missingProperty("values", "values", reader),
        pivotX,
        pivotY,
        config ?: throw Util.missingProperty("config", "config", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Animation.Rotation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listOfFloatAdapter.toJson(writer, value_.values)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value_.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value_.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
