/*
 * Converts AdNetworkAdConfig.Banner to and from a JSON object keyed adNetwork, zoneId, gapTime,
 * timeout and options. Field adapters are resolved from Moshi when the adapter is built, and
 * gapTime and timeout share one Time adapter. Reading fills nullable locals in whatever key order
 * the JSON uses and builds the Banner after endObject. Writing emits every key in one fixed order.
 * Apart from the target type, its logic matches the AppOpen adapter.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ir.tapsell.mediation.core.utils.common.Time

public class AdNetworkAdConfig_BannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.Banner>() {
  /**
   * The index of each name here picks the branch in fromJson, from 0 for adNetwork to 4 for
   * options. Reordering the names without the branches would route values into the wrong fields.
   */
  public val options: JsonReader.Options = JsonReader.Options.of(
      "adNetwork", "zoneId", "gapTime", "timeout", "options")

  public val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  public val zoneIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "zoneId")

  /**
   * A single Time adapter serves both gapTime and timeout; the name it is requested under is
   * gapTime.
   */
  public val timeAdapter: JsonAdapter<Time> =
      moshi.adapter(Time::class.java, emptySet(), "gapTime")

  public val optionsAdapter: JsonAdapter<AdOptions> =
      moshi.adapter(AdOptions::class.java, emptySet(), "options")

  public override fun toString(): String = "GeneratedJsonAdapter(AdNetworkAdConfig.Banner)"

  public override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Banner {
    var mAdNetwork: AdNetwork.Name? = null
    var mZoneId: String? = null
    var mGapTime: Time? = null
    var mTimeout: Time? = null
    var mOptions: AdOptions? = null
    reader.beginObject()
    // Keys may come in any order. A repeated key overwrites the earlier value in its local.
    while (reader.hasNext()) {
      // A result of -1 means the name is not one of the five keys.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mAdNetwork = adNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetwork",
              "adNetwork", reader)
        }
        1 -> {
          mZoneId = zoneIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId",
              "zoneId", reader)
        }
        2 -> {
          // A null JSON value fails here at once, naming the property, instead of being treated as
          // a missing key.
          mGapTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gapTime",
              "gapTime", reader)
        }
        3 -> {
          mTimeout = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
              "timeout", reader)
        }
        4 -> {
          // Error messages call this property options_, while the JSON key remains options.
          mOptions = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
              "options", reader)
        }
      }
    }
    reader.endObject()
    // Each key that never appeared throws missingProperty here, checked from adNetwork to options.
    // An empty object {} therefore fails on adNetwork.
    var result: AdNetworkAdConfig.Banner = AdNetworkAdConfig.Banner(
         mAdNetwork ?: throw Util.missingProperty("adNetwork", "adNetwork", reader),
         mZoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
         mGapTime ?: throw Util.missingProperty("gapTime", "gapTime", reader),
         mTimeout ?: throw Util.missingProperty("timeout", "timeout", reader),
         mOptions ?: throw Util.missingProperty("options_", "options", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.Banner?) {
    // A null Banner cannot be written by this adapter itself; only the nullSafe() wrapper turns it
    // into a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always holds all five keys, in the order of the options list, since no property of
    // Banner is nullable.
    writer.beginObject()
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, value.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, value.timeout)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
