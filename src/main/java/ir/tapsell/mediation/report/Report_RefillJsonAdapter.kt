/*
 * Converts Report.Refill objects to and from JSON objects with twelve keys, passing each value to
 * a per-type adapter taken from the Moshi instance at construction. fromJson reads keys in any
 * order into nullable locals and rejects explicit nulls for non-nullable properties. It then
 * builds the object with the primary constructor, or, when any of the last three properties is
 * absent, with a reflectively found constructor that fills in defaults. A bitmask shared between
 * the read loop and the final branch records which of those three properties arrived. toJson
 * writes all twelve keys in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.AdFillStatus
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor

/**
 * Two JSON keys differ from the property names: "connection" holds connectionType and "response"
 * holds fillResponse, and error messages report both names.
 */
@Suppress("unused")
public final class Report_RefillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Refill>() {
  
  /**
   * selectName returns a position in this list, so the when branches 0 to 11 in fromJson must stay
   * aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId", "configId",
      "connection", "adNetwork", "subNetwork", "requestResponseLatency", "response", "result",
      "privacySettings", "time", "id")
  
  /**
   * Shared by requestId, zoneId, configId and id; the last argument only names the property in
   * messages from Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")
  
  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")
  
  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
  
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")
  
  /**
   * Reused for both requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")
  
  private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdNetworkFillResponse::class.java), emptySet(), "fillResponse")
  
  private val resultAdapter: JsonAdapter<AdFillStatus> = moshi.adapter(AdFillStatus::class.java,
      emptySet(), "result")
  
  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")
  
  @Volatile
  private var constructorRef: Constructor<Report.Refill>? = null
  
  /**
   * The capacity of 35 equals the length of the appended text.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(Report.Refill)")
  }

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Report.Refill {
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var fillResponse: List<AdNetworkFillResponse>? = null
    var result: AdFillStatus? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // Starts with all 32 bits set. Bits 9, 10 and 11 are cleared as privacySettings, time and id
    // are read, and a bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the name and its whole value are consumed, so the reader is left at the next key
          // even when the value is a nested object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          zoneId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId",
              "zoneId", reader)
        }
        2 -> {
          configId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
        }
        3 -> {
          connectionType = this.connectionTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("connectionType", "connection", reader)
        }
        4 -> {
          // adNetwork and subNetwork accept null, so an explicit null and an absent key both end
          // up as null.
          adNetwork = this.adNetworkAdapter.fromJson(reader)
        }
        5 -> {
          subNetwork = this.subNetworkAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = this.timeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        7 -> {
          fillResponse = this.fillResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fillResponse", "response", reader)
        }
        8 -> {
          result = this.resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        9 -> {
          // An explicit null throws here, so leaving the key out is the only way to get the
          // default.
          privacySettings = this.privacySettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = this.timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // This value is -1 with only bits 9 to 11 cleared, meaning all three defaulted keys were read.
    // Example: if time is missing, mask0 ends as 0xfffff5ff, bit 10 stays set, and the else branch
    // runs.
    if (mask0 == 0xfffff1ff.toInt()) {
      // Every defaulted property was present, so the primary constructor can be used directly.
      return Report.Refill(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType",
              "connection", reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?:
              throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          fillResponse = fillResponse ?:
              throw Util.missingProperty("fillResponse", "response", reader),
          result = result ?: throw Util.missingProperty("result", "result", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflection lookup of the synthetic constructor that fills in missing defaults.
      val localConstructor: Constructor<Report.Refill> = this.constructorRef
          ?: Report.Refill::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, ConnectionType::class.java,
          AdNetwork.Name::class.java, String::class.java, Time::class.java, List::class.java,
          AdFillStatus::class.java, PrivacySettings::class.java, Time::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required properties still throw missingProperty here. privacySettings, time and id may be
      // null and are replaced by defaults where their mask bit is set, and the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(requestId ?: throw Util.missingProperty("requestId",
          "requestId", reader), zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader), connectionType ?:
          throw Util.missingProperty("connectionType", "connection", reader), adNetwork, subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
          "requestResponseLatency", reader), fillResponse ?: throw
          Util.missingProperty("fillResponse", "response", reader), result ?: throw
          Util.missingProperty("result", "result", reader), privacySettings,
          time, id, mask0, null)
    }
  }

  /**
   * Each value goes through the same adapters used for reading, so nested types serialize the way
   * they deserialize.
   */
  public override fun toJson(writer: JsonWriter, value_: Report.Refill?) {
    // Rejects null, so callers that need null written must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the options order, using "connection" and "response" for the renamed
    // properties, so fromJson reads this output back into the same properties.
    writer.beginObject()
    writer.name("requestId")
    this.stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    this.stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    this.stringAdapter.toJson(writer, value_.configId)
    writer.name("connection")
    this.connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    this.adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    this.subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    this.timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("response")
    this.fillResponseAdapter.toJson(writer, value_.fillResponse)
    writer.name("result")
    this.resultAdapter.toJson(writer, value_.result)
    writer.name("privacySettings")
    this.privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    this.timeAdapter.toJson(writer, value_.time)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
