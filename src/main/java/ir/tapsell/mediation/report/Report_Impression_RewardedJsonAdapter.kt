/*
 * Reads and writes Report.Impression.Rewarded as a JSON object of eleven keys, handing each value
 * to a Moshi adapter obtained once in the constructor. fromJson matches each key by its index in
 * options and keeps the value in a local. It rejects explicit nulls for the non-null properties
 * and records in a bit mask which of the three defaulted properties were read. If all three were
 * read it calls the primary constructor directly; otherwise a reflective constructor that takes
 * the mask fills the unread ones with their defaults. toJson writes every property back under the
 * same keys in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor

internal class Report_Impression_RewardedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Report.Impression.Rewarded>() {
  /**
   * selectName returns a position in this list, so the indexes in fromJson's when must stay
   * aligned with it; the key "connection" feeds the connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "requestId",
      "waterfallId",
      "zoneId",
      "configId",
      "connection",
      "adNetwork",
      "subNetwork",
      "requestResponseLatency",
      "privacySettings",
      "time",
      "id",
      )

  /**
   * One String adapter serves requestId, waterfallId, zoneId, configId and id, and fromJson treats
   * all of them as non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
     "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(
     AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * Kept apart from stringAdapter because subNetwork may be null: fromJson stores whatever this
   * adapter returns without a null check.
   */
  private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
     "subNetwork")

  /**
   * Also reused for the time property.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
     "requestResponseLatency")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Filled on the first read that leaves a defaulted property unread. Threads racing here may each
   * look the constructor up, and each stores an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Rewarded>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Rewarded").append(')')
  }

  override fun fromJson(reader: JsonReader): Report.Impression.Rewarded {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // Bits of parameters with default values that were not read
    var mask0 = -1
    // mask0 starts with every bit set. Reading privacySettings, time or id clears bit 8, 9 or 10,
    // so any bit still set tells the defaults constructor to use the default for that position.
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the key is not in options; its name has not been consumed yet, so
      // skipName must run before skipValue.
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
            reader)
        3 -> configId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configId", "configId", reader)
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("connectionType", "connection", reader)
        // adNetwork and subNetwork accept JSON null and have no mask bit, so a missing key and an
        // explicit null both end as null.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> subNetwork = subNetworkAdapter.fromJson(reader)
        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        8 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1793 is -1 with bits 8, 9 and 10 cleared (256 + 512 + 1024 = 1792), meaning all three
    // defaulted keys were present. The casts below then hold because each bit is cleared only
    // after a non-null read.
    if (mask0 == -1793) {
      // All parameters with defaults are set, invoke the constructor directly
      return Report.Impression.Rewarded(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
              reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType",
              "connection", reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?:
              throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Report.Impression.Rewarded> = this.constructorRef ?:
          Report.Impression.Rewarded::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, ConnectionType::class.java,
          AdNetwork.Name::class.java, String::class.java, Time::class.java,
          PrivacySettings::class.java, Time::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker. The first
      // required property still missing raises missingProperty before any instance exists, while
      // unread defaulted ones pass as null and the constructor substitutes their defaults.
      return localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          privacySettings,
          time,
          id,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Refuses null, so nullable values need nullSafe. Every key, including adNetwork and subNetwork,
   * is written each time, with its value handed to the adapter as it is.
   */
  override fun toJson(writer: JsonWriter, value_: Report.Impression.Rewarded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    // Written under "connection", the same key fromJson reads into connectionType, so a round trip
    // keeps this property.
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
