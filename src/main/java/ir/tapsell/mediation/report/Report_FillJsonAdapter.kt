/*
 * Converts Report.Fill to and from a JSON object with Moshi, handing each property to a nested
 * adapter that is built once in the constructor. fromJson matches names against a fixed options
 * table and keeps each value in a local. An int mask records which of the three defaulted
 * properties appeared. The object is then built either through the plain constructor or through
 * Kotlin's synthetic defaults constructor, which is found by reflection and cached in a volatile
 * field. toJson writes all thirteen names in a fixed order, and two of them differ from the
 * property names: "connection" holds connectionType and "response" holds fillResponse.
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
 * The nested adapters are resolved from the given Moshi when the adapter is created, so a type
 * with no registered adapter fails here rather than on first parse.
 */
internal class Report_FillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Fill>() {

    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * numbered branches in fromJson: index 3 is "connection" and index 8 is "response".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
            "requestResponseLatency", "waterfallId", "response", "result", "privacySettings", "time",
            "id"
        )

    /**
     * Shared by requestId, zoneId, configId, waterfallId and id; the third argument only labels
     * the adapter in Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")

    private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
        moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

    /**
     * Declared with a nullable type because adNetwork may be null or absent in the JSON, and
     * fromJson does not reject either case.
     */
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val subNetworkAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subNetwork")

    /**
     * Shared by requestResponseLatency and time, since both are of type Time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

    /**
     * Built for the parameterized type List<AdNetworkFillResponse>, so each element is read by the
     * adapter Moshi has for AdNetworkFillResponse.
     */
    private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdNetworkFillResponse::class.java),
            emptySet(),
            "fillResponse"
        )

    private val resultAdapter: JsonAdapter<AdFillStatus> =
        moshi.adapter(AdFillStatus::class.java, emptySet(), "result")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    /**
     * Caches the reflective constructor lookup so later calls skip getDeclaredConstructor;
     * concurrent first calls may each perform the lookup, and each stores its result here.
     */
    @Volatile
    private var constructorRef: Constructor<Report.Fill>? = null

    /**
     * Required properties throw unexpectedNull when the JSON holds an explicit null and
     * missingProperty when the name never appears. If a name repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): Report.Fill? {
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: ConnectionType? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var waterfallId: String? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: AdFillStatus? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Bits of the defaulted properties (privacySettings, time, id) are cleared once they are read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Names are matched by index into options; any index not listed falls through and
            // reads nothing, while -1 marks a name outside the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would see a value
                    // where a name is expected.
                    reader.skipValue()
                }
                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestId",
                            "requestId",
                            reader
                        )
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                }
                2 -> {
                    configId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "configId",
                            "configId",
                            reader
                        )
                }
                3 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "connectionType",
                            "connection",
                            reader
                        )
                }
                4 -> {
                    // No null check here: a JSON null leaves adNetwork null and is passed on
                    // unchanged.
                    adNetwork = adNetworkAdapter.fromJson(reader)
                }
                5 -> {
                    // Like adNetwork, subNetwork stays null when the value is null or absent.
                    subNetwork = subNetworkAdapter.fromJson(reader)
                }
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "requestResponseLatency",
                            "requestResponseLatency",
                            reader
                        )
                }
                7 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "waterfallId",
                            "waterfallId",
                            reader
                        )
                }
                8 -> {
                    fillResponse = fillResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fillResponse",
                            "response",
                            reader
                        )
                }
                9 -> {
                    result = resultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings",
                            "privacySettings",
                            reader
                        )
                    // Clears bit 10 (0x400), which matches privacySettings' position as the
                    // eleventh constructor parameter in Kotlin's defaults mask.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    time = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                    // Clears bit 11 (0x800) for time, the twelfth parameter. Clearing is
                    // idempotent, so a repeated name leaves the mask unchanged.
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 12 (0x1000) for id, the thirteenth parameter.
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Here 0xffffe3ff is -1 with bits 10, 11 and 12 cleared. For example, if time is missing,
        // the mask is 0xffffebff, which does not match, so the else branch runs with bit 11 still
        // set and time takes its default. The casts below cannot meet null, because each of those
        // three branches throws on null before it clears its bit.
        if (mask == 0xffffe3ff.toInt()) {
            // All defaulted properties were read, so the all-args constructor can be used.
            @Suppress("UNCHECKED_CAST")
            return Report.Fill(
                requestId = requestId ?: throw Util.missingProperty(
                    "requestId", "requestId", reader
                ),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw Util.missingProperty(
                    "connectionType", "connection", reader
                ),
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency
                    ?: throw Util.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader
                    ),
                waterfallId = waterfallId ?: throw Util.missingProperty(
                    "waterfallId", "waterfallId", reader
                ),
                fillResponse = fillResponse ?: throw Util.missingProperty(
                    "fillResponse", "response", reader
                ),
                result = result ?: throw Util.missingProperty("result", "result", reader),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Report.Fill::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, ConnectionType::class.java,
                AdNetwork.Name::class.java, String::class.java, Time::class.java, String::class.java,
                List::class.java, AdFillStatus::class.java, PrivacySettings::class.java, Time::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The still-set bits in mask tell the synthetic constructor which parameters take
            // their defaults. The trailing null fills the DefaultConstructorMarker slot that
            // Kotlin adds to that constructor.
            return localConstructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty(
                    "connectionType", "connection", reader
                ),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw Util.missingProperty(
                    "requestResponseLatency",
                    "requestResponseLatency",
                    reader
                ),
                waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                fillResponse ?: throw Util.missingProperty("fillResponse", "response", reader),
                result ?: throw Util.missingProperty("result", "result", reader),
                privacySettings,
                time,
                id,
                mask,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Report.Fill?) {
        // Unlike fromJson, this adapter has no null handling of its own, so callers needing null
        // output must wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written with the same spellings fromJson reads, so output from this method
        // parses back through fromJson.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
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
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        // The list is written under "response", not "fillResponse", to match the name fromJson
        // looks for at options index 8.
        writer.name("response")
        fillResponseAdapter.toJson(writer, value_.fillResponse)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of the fixed label, so the builder never grows.
     */
    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(Report.Fill)") }
    }
}
