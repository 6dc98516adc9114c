/*
 * Converts Report.Impression.Initial objects to and from JSON objects with Moshi. Reading walks
 * the object key by key, sends each known key to a delegate adapter for its type, and keeps each
 * value in a local variable. It then builds the result with the plain constructor, or, when some
 * defaulted keys were absent, with a cached reflective constructor driven by a bit mask. Writing
 * emits every property under the same keys in a fixed order, and the delegate adapters and cached
 * constructor are the only state shared across calls.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Initial
import java.lang.reflect.Constructor

/**
 * Obtains every delegate adapter once from the given Moshi instance at construction.
 */
internal class Report_Impression_InitialJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<Initial>() {
  /**
   * Each key's position here is the index selectName returns, so reordering this list means
   * renumbering every branch in fromJson; the key connection feeds the connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "privacySettings", "time", "id")

  /**
   * Shared by requestId, waterfallId, zoneId, configId and id, and each of those reads rejects a
   * JSON null with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java,
      emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Serves both requestResponseLatency and time, since both hold Time values.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
      emptySet(), "requestResponseLatency")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Caches the reflective defaults constructor after its first lookup; a concurrent first call may
   * look it up again, but it only stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Initial>? = null

  override fun fromJson(reader: JsonReader): Initial {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // Starts with all bits set, and bits 8, 9 and 10 are cleared as privacySettings, time and id
    // are read, so a bit still set marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, and unknown keys are skipped
      // together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        2 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        3 -> {
          configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
        }
        4 -> {
          connectionType = connectionTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("connectionType", "connection", reader)
        }
        5 -> {
          // adNetwork and subNetwork have no null check and no mask bit, so a JSON null and an
          // absent key both leave them null.
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        6 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        7 -> {
          requestResponseLatency = timeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency",
                  reader)
        }
        8 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          // Mark privacySettings (bit 8) as present
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          // Mark time (bit 9) as present
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Mark id (bit 10) as present
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF8FF is all bits set except 8, 9 and 10, so this holds only when all three defaulted
    // keys appeared. If, for example, only time is absent, mask0 ends as 0xFFFFFAFF with bit 9
    // still set, and the reflective branch passes that mask so the constructor uses time's
    // default. Both branches throw missingProperty for any absent required key.
    return if (mask0 == 0xFFFFF8FF.toInt()) {
      // All parameters with defaults are present, so the primary constructor is used
      requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
      waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader)
      zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader)
      configId ?: throw Util.missingProperty("configId", "configId", reader)
      connectionType ?: throw Util.missingProperty("connectionType", "connection", reader)
      requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
          "requestResponseLatency", reader)
      // The casts hold because the mask proved time, privacySettings and id were assigned.
      Initial(adNetwork = adNetwork, requestResponseLatency = requestResponseLatency, time = time as Time,
          privacySettings = privacySettings as PrivacySettings, connectionType = connectionType,
          requestId = requestId, waterfallId = waterfallId, zoneId = zoneId, configId = configId, subNetwork = subNetwork, id = id as String)
    } else {
      (constructorRef ?: Initial::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, ConnectionType::class.java, Name::class.java,
          String::class.java, Time::class.java, PrivacySettings::class.java, Time::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }).newInstance(requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork, subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          privacySettings, time, id, mask0, null)
    }
  }

  /**
   * Writes all eleven keys in a fixed order, using the key connection for connectionType to match
   * what fromJson reads; a null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Initial?) {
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

  /**
   * The capacity 47 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("Report.Impression.Initial").append(')')
  }
}
