/*
 * Converts Report.Impression.Failed objects to and from JSON objects with Moshi. It holds one
 * delegate adapter per field type and reuses each one for every field of that type. fromJson reads
 * the fields in any order into nullable locals and records in a bit mask which defaulted
 * parameters appeared. It then builds the object through the plain constructor, or, when a
 * defaulted field was absent, through a constructor found by reflection and cached for later
 * calls. toJson writes all twelve fields in a fixed order. Required fields that are absent or
 * explicitly null raise errors instead of producing a partial object.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor

class Report_Impression_FailedJsonAdapter(moshi: Moshi) :
  JsonAdapter<Report.Impression.Failed>() {

  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order. The JSON key "connection" fills the connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "message", "privacySettings", "time", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")
  private val connectionTypeAdapter: JsonAdapter<ConnectionType> = moshi.adapter(ConnectionType::
      class.java, emptySet(), "connectionType")
  private val adNetworkAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(),
      "adNetwork")
  /**
   * This is a second String adapter, kept apart from stringAdapter. subNetwork is read without a
   * null check, unlike the fields read through stringAdapter.
   */
  private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")
  /**
   * Shared by both Time fields, requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")
  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Filled on the first fromJson call that needs the defaults constructor and reused afterwards.
   * It is volatile so that a value set on one thread is visible on others.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Failed>? = null

  override fun fromJson(reader: JsonReader): Report.Impression.Failed {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var message: String? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // Bit i stands for constructor parameter i, and a set bit asks the defaults constructor to use
    // that parameter's default. The mask starts with every bit set, and a bit is cleared when its
    // field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
            "requestId", reader)
        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
            "waterfallId", reader)
        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
            reader)
        3 -> configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
            "configId", reader)
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
            "connectionType", "connection", reader)
        // adNetwork and subNetwork accept JSON null and stay null, so no check follows.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> subNetwork = subNetworkAdapter.fromJson(reader)
        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw unexpectedNull(
            "requestResponseLatency", "requestResponseLatency", reader)
        8 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw unexpectedNull(
              "privacySettings", "privacySettings", reader)
          // Clears bit 9, for the tenth parameter, because privacySettings arrived.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          // Clears bit 10, for the eleventh parameter, because time arrived.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clears bit 11, for the twelfth parameter, because id arrived.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff1ff is -1 with bits 9, 10 and 11 cleared, so it matches only when privacySettings,
    // time and id all appeared. For example, if id is missing, bit 11 stays set, mask0 is
    // 0xfffff9ff and the reflective path runs.
    if (mask0 == 0xfffff1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Report.Impression.Failed(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          message ?: throw missingProperty("message", "message", reader),
          privacySettings as PrivacySettings,
          time as Time,
          id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef
          ?: Report.Impression.Failed::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              ConnectionType::class.java, Name::class.java, String::class.java, Time::class.java,
              String::class.java, PrivacySettings::class.java, Time::class.java, String::class
              .java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Passes mask0 so the constructor fills in defaults for any of the last three fields left
      // null. The nine leading fields still fail with missingProperty if they were absent.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          message ?: throw missingProperty("message", "message", reader),
          privacySettings,
          time,
          id,
          mask0,
          null // DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Report.Impression.Failed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every field, the two nullable ones included, in the same order as the options list.
    // It uses the key "connection" for connectionType so that fromJson can read the output back.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The 46 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Failed").append(')') }
}
