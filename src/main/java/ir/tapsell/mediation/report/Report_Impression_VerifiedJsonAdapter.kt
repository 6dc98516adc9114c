/*
 * Converts Report.Impression.Verified objects to and from JSON objects with Moshi, using one
 * delegate adapter per field type, each taken from the shared Moshi instance. fromJson reads keys
 * in any order into local variables and matches names through a fixed options table. It rejects
 * explicit nulls for required fields and skips unknown keys. Once the object closes, it calls the
 * plain constructor if privacySettings, time and id were all present; otherwise it calls a cached
 * reflective constructor that fills the absent ones with the class defaults. toJson writes all
 * eleven keys in one fixed order.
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

public class Report_Impression_VerifiedJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Impression.Verified>() {
    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson; the JSON key for the connectionType property is "connection".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId", "zoneId",
            "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "privacySettings",
            "time", "id")

    /**
     * Shared by the non-null String fields requestId, waterfallId, zoneId, configId and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestId")

    private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
        moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

    private val adNetworkNullableNameAdapter: JsonAdapter<AdNetwork.Name?> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subNetwork")

    /**
     * Used for both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "requestResponseLatency")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
            moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    // Cached synthetic constructor used when some fields fall back to their defaults.
    @Volatile
    private var constructorRef: Constructor<Report.Impression.Verified>? = null

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(Report.Impression.Verified)") }
    public override fun fromJson(reader: JsonReader): Report.Impression.Verified {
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
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1

        // mask0 starts at -1 with every bit set; the branches for keys 8, 9 and 10 clear bits 8, 9
        // and 10, which match the positions of privacySettings, time and id among the constructor
        // parameters.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        requestId = stringAdapter.fromJson(reader)
                        // An explicit JSON null for a required field fails here and names both the
                        // property and the JSON key; a key that never appears is caught later by
                        // missingProperty.
                        requestId ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                    }
                1 ->
                    {
                        waterfallId = stringAdapter.fromJson(reader)
                        waterfallId ?: throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                2 ->
                    {
                        zoneId = stringAdapter.fromJson(reader)
                        zoneId ?: throw Util.unexpectedNull("zoneId", "zoneId", reader)
                    }
                3 ->
                    {
                        configId = stringAdapter.fromJson(reader)
                        configId ?: throw Util.unexpectedNull("configId", "configId", reader)
                    }
                4 ->
                    {
                        connectionType = connectionTypeAdapter.fromJson(reader)
                        // The error names the Kotlin property connectionType together with the
                        // JSON key connection.
                        connectionType ?: throw Util.unexpectedNull("connectionType", "connection", reader)
                    }
                // adNetwork and subNetwork accept null and stay null when absent, since neither
                // has a mask bit.
                5 -> adNetwork = adNetworkNullableNameAdapter.fromJson(reader)
                6 -> subNetwork = nullableStringAdapter.fromJson(reader)
                7 ->
                    {
                        requestResponseLatency = timeAdapter.fromJson(reader)
                        requestResponseLatency
                                ?: throw Util.unexpectedNull("requestResponseLatency",
                                        "requestResponseLatency", reader)
                    }
                8 ->
                    {
                        privacySettings = privacySettingsAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
                        // Clearing bit 8 (0x100) records that privacySettings was supplied; a
                        // repeated key overwrites the value and clears the same bit again.
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                9 ->
                    {
                        time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                10 ->
                    {
                        id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // 0xfffff8ff is -1 with bits 8, 9 and 10 cleared, so this path runs only when
        // privacySettings, time and id were all read; if only time is absent, mask0 is 0xfffffaff
        // and the else branch runs.
        if (mask0 == 0xfffff8ff.toInt()) {
            // The casts hold because the mask shows all three values were assigned, and each was
            // null-checked when read.
            return Report.Impression.Verified(requestId =
                    requestId ?: throw Util.missingProperty("requestId", "requestId",
                            reader), waterfallId = waterfallId ?: throw
                    Util.missingProperty("waterfallId", "waterfallId", reader), zoneId =
                    zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                    configId = configId ?: throw Util.missingProperty("configId",
                    "configId", reader), connectionType = connectionType ?:
                    throw Util.missingProperty("connectionType", "connection", reader),
                    adNetwork = adNetwork, subNetwork = subNetwork,
                    requestResponseLatency =
                    requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
                            "requestResponseLatency", reader), privacySettings = privacySettings as PrivacySettings,
                    time = time as Time, id = id as String)
        } else {
            // The constructor looked up here takes the eleven fields plus the int mask and a
            // marker; each bit still set in the mask makes it use the default for that parameter.
            // Two threads may both look it up, and whichever result is stored last is kept.
            val localConstructor: Constructor<Report.Impression.Verified> = this.constructorRef
                    ?: Report.Impression.Verified::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, ConnectionType::class.java,
                            AdNetwork.Name::class.java, String::class.java, Time::class.java,
                            PrivacySettings::class.java, Time::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Required fields are still checked for absence; privacySettings, time and id may be
            // null here, and each is replaced by its default while its mask bit is still set.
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

    override fun toJson(writer: JsonWriter, value: Report.Impression.Verified?) {
        // Null is rejected because this adapter only handles non-null values; callers wrap it with
        // nullSafe() to write nullable ones.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // privacySettings, time and id are non-null properties and are always written, so output
        // read back by fromJson takes the plain-constructor path.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        // The key is "connection", the same name fromJson maps to connectionType.
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        // adNetwork and subNetwork go through the nullable adapters, so a null value is handed to
        // them rather than rejected.
        adNetworkNullableNameAdapter.toJson(writer, value.adNetwork)
        writer.name("subNetwork")
        nullableStringAdapter.toJson(writer, value.subNetwork)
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
