/*
 * Converts Animation.Scale to and from a JSON object with keys valuesOfX, valuesOfY, pivotX,
 * pivotY and config, each value going through a Moshi-supplied adapter. fromJson reads keys in any
 * order and notes missing pivots in a bit mask. All other keys must be present, and the mask then
 * picks either the direct constructor or a reflected default-arguments one that is looked up once
 * and cached. toJson writes every key.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Animation_ScaleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Animation.Scale>() {
  /**
   * Positions here are the indices selectName returns and must stay aligned with the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY",
      "pivotX", "pivotY", "config")

  /**
   * One list adapter serves both valuesOfX and valuesOfY.
   */
  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "valuesOfX")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<Animation.Scale>? = null

  /**
   * Capacity 37 fits the returned string exactly: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Animation.Scale").append(')') }

  override fun fromJson(reader: JsonReader): Animation.Scale {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    // These 0.0f values are placeholders, passed on only in positions whose mask bit says to use
    // the default.
    var pivotX: Float? = 0.0f
    var pivotY: Float? = 0.0f
    var config: AnimationConfig? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          valuesOfX = listOfFloatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        }
        1 -> {
          valuesOfY = listOfFloatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        }
        2 -> {
          pivotX = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotX", "pivotX", reader)
          // pivotX is the third constructor parameter, so bit 2 is cleared; pivotY below clears
          // bit 3.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pivotY = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pivotY", "pivotY", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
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
    return if (mask0 == 0xfffffff3.toInt()) {
      Animation.Scale(
        valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
        pivotX = pivotX!!,
        pivotY = pivotY!!,
        config = config ?: throw Util.missingProperty("config", "config", reader)
      )
    } else {
      // Its parameter list is the five properties plus the mask int and the marker that Kotlin's
      // default-arguments constructor takes. For example, with only pivotY read the mask is
      // 0xfffffff7, so bit 2 stays set and pivotX falls back to its default.
      val localConstructor = this.constructorRef ?:
          Animation.Scale::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          AnimationConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
        pivotX,
        pivotY,
        config ?: throw Util.missingProperty("config", "config", reader),
        mask0,
        null
      )
    }
  }

  /**
   * Throws on null instead of emitting a JSON null, leaving nullable handling to a nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Scale?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listOfFloatAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    listOfFloatAdapter.toJson(writer, value_.valuesOfY)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value_.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value_.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
