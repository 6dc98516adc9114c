/*
 * Converts Report.Impression.Clicked to and from JSON objects with Moshi, using one delegate
 * adapter per field type. fromJson reads keys in any order into nullable locals and throws as soon
 * as a required field holds JSON null. It also tracks which of the last three fields arrived in a
 * bit mask. When all three are present it calls the constructor directly; otherwise it calls the
 * Kotlin default-argument constructor through cached reflection. toJson writes all eleven keys in
 * a fixed order.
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

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "LocalVariableName", "RedundantExplicitType",
    "RedundantNullableReturnType")
public class Report_Impression_ClickedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Report.Impression.Clicked>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must keep this exact order; note that "connection" is the JSON key for the
   * connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "privacySettings", "time", "id")

  /**
   * This single non-null String adapter serves requestId, waterfallId, zoneId, configId and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  /**
   * Kept apart from stringAdapter because subNetwork may legitimately be null, so a JSON null here
   * is stored rather than rejected.
   */
  private val subNetworkAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, both of type Time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Lazily filled cache of the default-argument constructor; two threads racing may both look it
   * up, but they store the same constructor, so either write is fine.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Clicked>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Clicked").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Report.Impression.Clicked {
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
    // All 32 bits start set; bits 8, 9 and 10 match parameter positions of privacySettings, time
    // and id, and a bit left set asks the synthetic constructor to use that parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and clearing a mask
      // bit again changes nothing.
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
            reader)
        3 -> configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "configId", reader)
        // The error names both the property, connectionType, and the JSON key, connection, so a
        // failure points to the right place in the payload.
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("connectionType", "connection", reader)
        // adNetwork and subNetwork have no mask bits and no null check, so a missing key and an
        // explicit null both leave them null.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        // Clearing bit 8 (0x100) records that privacySettings was supplied; time clears 0x200 and
        // id clears 0x400 below.
        8 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("privacySettings", "privacySettings", reader)
          // Mask out this non-nullable field
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          // Mask out this non-nullable field
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Mask out this non-nullable field
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so extra fields in the payload are ignored
          // instead of failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Equality holds only when all three optional bits were cleared, for example -1 and 0xfffffeff
    // and 0xfffffdff and 0xfffffbff gives 0xfffff8ff; if time was absent, the mask is 0xfffffaff
    // and the else branch runs.
    return if (mask0 == 0xfffff8ff.toInt()) {
      Report.Impression.Clicked(
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
            reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
        configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
        connectionType = connectionType ?: throw Util.missingProperty("connectionType", "connection",
            reader),
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?: throw
            Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        privacySettings = privacySettings as PrivacySettings,
        time = time as Time,
        id = id as String
      )
    } else {
      // The parameter list is the eleven property types followed by the int mask and the marker
      // type, which is the signature Kotlin gives a constructor with default arguments.
      val localConstructor: Constructor<Report.Impression.Clicked> = this.constructorRef ?:
          Report.Impression.Clicked::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, ConnectionType::class.java,
          AdNetwork.Name::class.java, String::class.java, Time::class.java, PrivacySettings::class.java,
          Time::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Absent optional fields are passed as null here; their set mask bits make the constructor
      // substitute the defaults, while the required fields still throw missingProperty.
      localConstructor.newInstance(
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
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Report.Impression.Clicked?) {
    // This adapter does not itself accept null values; wrapping it with nullSafe is how callers
    // write a nullable Clicked.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    // The property connectionType is written under the key "connection" so that the output matches
    // what fromJson reads.
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
