/*
 * Converts Report.Revenue to and from a JSON object with twelve keys. Reading collects each known
 * key into a nullable local and skips unknown keys. It then checks that required fields are
 * present and builds the object. A bit mask records which of privacySettings, time and id were
 * present. When all three were read, the primary constructor is called directly. Otherwise a
 * reflectively found defaults constructor receives the mask, so the class's own defaults fill the
 * gaps. Writing emits every field under the same key names in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.network.model.PrivacySettings
import java.lang.reflect.Constructor

internal class Report_RevenueJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Revenue>() {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * below depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId", "configId",
      "connection", "adNetwork", "subNetwork", "requestResponseLatency", "waterfallId", "revenue",
      "privacySettings", "time", "id")

  /**
   * One String adapter serves requestId, zoneId, configId, waterfallId and id; subNetwork has its
   * own.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subNetwork")

  /**
   * Shared by requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val revenueAdapter: JsonAdapter<AdRevenue> = moshi.adapter(AdRevenue::class.java, emptySet(),
      "revenue")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  @Volatile
  private var cachedConstructor: Constructor<Report.Revenue>? = null

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(Report.Revenue)") }

  override fun fromJson(reader: JsonReader): Report.Revenue {
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var waterfallId: String? = null
    var revenue: AdRevenue? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // All 32 bits start set; bits 9, 10 and 11 are cleared when privacySettings, time and id are
    // read, in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are consumed and ignored, so extra fields in stored JSON
          // do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
              reader)
        }
        2 -> {
          configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
        }
        3 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionType", "connection", reader)
        }
        4 -> {
          // adNetwork and subNetwork are nullable, so an explicit null or an absent key leaves
          // them null without error.
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        5 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestResponseLatency",
              "requestResponseLatency", reader)
        }
        7 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        8 -> {
          revenue = revenueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revenue", "revenue",
              reader)
        }
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          // An explicit JSON null here throws before the bit is cleared, so a cleared bit always
          // means a non-null value.
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
      }
    }
    // 0xfffff1ff is every bit set except 9, 10 and 11, so equality means all three defaulted
    // properties were read.
    reader.endObject()
    // All properties with defaults were read, so the primary constructor can be used directly
    return if (mask0 == 0xfffff1ff.toInt()) {
      // The casts to non-null types hold because each of those three values was null-checked when
      // its bit was cleared.
      @Suppress("UNCHECKED_CAST")
      Report.Revenue(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType", "connection",
              reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          revenue = revenue ?: throw Util.missingProperty("revenue", "revenue", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Some defaults are missing: use the synthetic defaults constructor with the presence mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Report.Revenue> = this.cachedConstructor ?:
          Report.Revenue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, ConnectionType::class.java, AdNetwork.Name::class.java,
          String::class.java, Time::class.java, String::class.java, AdRevenue::class.java,
          PrivacySettings::class.java, Time::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Still-set bits tell the defaults constructor which parameters to replace with their
      // declared defaults. For example, if only time was absent, the mask is 0xfffffbff, bit 10 is
      // set, and only time takes its default. The trailing null fills the marker parameter.
      // Required fields still throw missingProperty here when absent.
      localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          revenue ?: throw Util.missingProperty("revenue", "revenue", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written; callers needing null support must wrap this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Report.Revenue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    // The connectionType property is written under the key "connection", matching the name
    // fromJson reads.
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("revenue")
    revenueAdapter.toJson(writer, value_.revenue)
    writer.name("privacySettings")
    // privacySettings, time and id are always written, so output read back by fromJson takes the
    // direct-constructor path.
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
