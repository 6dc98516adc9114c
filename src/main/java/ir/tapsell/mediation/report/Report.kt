/*
 * Defines the report records sent for each step of an ad request, from fill through impression
 * events to revenue. Every record carries the same request context: zone, config, connection,
 * privacy settings, ad network, latency, time and id. Impression groups the event types that also
 * share a waterfallId, while Revenue, Fill and Refill extend Report directly. Each concrete class
 * gets a Moshi-generated adapter, and the defaulted parameters fill in privacy settings, timestamp
 * and id when the record is built, so a report carries its creation moment unless a time is
 * passed. Identity rests on id alone, so a deserialized copy equals the record it came from.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.internal.AdFillStatus
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.internal.PrivacySettingsFactory
import ir.tapsell.mediation.network.model.PrivacySettings

sealed class Report(
    val requestId: String,
    val zoneId: String,
    val configId: String,
    @property:Json(name = "connection")
    val connectionType: ConnectionType,
    val privacySettings: PrivacySettings,
    val adNetwork: AdNetwork.Name?,
    val subNetwork: String?,
    val requestResponseLatency: Time,
    val time: Time,
    val id: String
) {
    /**
     * Only id is compared, and the type test is against Report, so two different subtypes with the
     * same id are equal. For example, a Fill and a Revenue both built with id "x" are equal. The
     * method is final, so no subtype can narrow this.
     */
    final override fun equals(other: Any?) = other is Report && id == other.id

    /**
     * Matches equals by hashing id alone, so a HashSet keeps one entry per id. Adding the same
     * report twice, or two reports that share an id, leaves a single element.
     */
    final override fun hashCode() = id.hashCode()
    /**
     * Being sealed, this class lists every impression event here: Initial, Rewarded, Verified,
     * Clicked, Closed and Failed. A `when` over an Impression is therefore exhaustive without an
     * else branch, but it never matches Revenue, Fill or Refill.
     */
    sealed class Impression(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        privacySettings: PrivacySettings,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        val waterfallId: String,
        time: Time,
        id: String
    ) : Report(
        requestId,
        zoneId,
        configId,
        connectionType,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency,
        time,
        id
    ) {
        // Adds no fields; only its type tells it apart from the other impressions. now() and
        // IdGenerator.generateId() run again on every construction, so two Initials built back to
        // back get different ids and are not equal.
        @JsonClass(generateAdapter = true)
        class Initial(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )

        // Takes waterfallId second, right after requestId, whereas Impression receives it near the
        // end. Several neighbouring parameters are plain Strings, so swapped positional arguments
        // still compile; named arguments avoid that.
        @JsonClass(generateAdapter = true)
        class Rewarded(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )

        // Has the same shape as Initial and carries nothing beyond the shared impression context.
        @JsonClass(generateAdapter = true)
        class Verified(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )

        // Has the same shape as Initial; the click is recorded only by the type of the report.
        @JsonClass(generateAdapter = true)
        class Clicked(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )

        // completionState comes before the defaulted parameters, so a positional caller must
        // supply it but can still leave out privacySettings, time and id.
        @JsonClass(generateAdapter = true)
        class Closed(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            val completionState: AdShowCompletionState,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )


        // message is non-null and has no default, so every Failed report must be built with some
        // text.
        @JsonClass(generateAdapter = true)
        class Failed(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: ConnectionType,
            adNetwork: AdNetwork.Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            val message: String,
            privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
            time: Time = now(),
            id: String = IdGenerator.generateId()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            time,
            id
        )
    }

    /**
     * Has a waterfallId of its own but is not an Impression, so code that handles all impressions
     * skips it. revenue holds the AdRevenue value as given and is not checked here.
     */
    @JsonClass(generateAdapter = true)
    class Revenue(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        val waterfallId: String,
        val revenue: AdRevenue,
        privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
        time: Time = now(),
        id: String = IdGenerator.generateId()
    ) : Report(
        requestId,
        zoneId,
        configId,
        connectionType,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency,
        time,
        id
    )

    /**
     * fillResponse is written under the JSON key "response". The list may be empty, since nothing
     * here requires entries, and result records the overall fill status separately from the
     * per-network responses.
     */
    @JsonClass(generateAdapter = true)
    class Fill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        val waterfallId: String,
        @Json(name = "response")
        val fillResponse: List<AdNetworkFillResponse>,
        val result: AdFillStatus,
        privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
        time: Time = now(),
        id: String = IdGenerator.generateId()
    ) : Report(
        requestId,
        zoneId,
        configId,
        connectionType,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency,
        time,
        id
    )

    /**
     * Has the same fields and JSON key as Fill but no waterfallId, so a Refill does not tie its
     * responses to a waterfall.
     */
    @JsonClass(generateAdapter = true)
    class Refill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: ConnectionType,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        @Json(name = "response")
        val fillResponse: List<AdNetworkFillResponse>,
        val result: AdFillStatus,
        privacySettings: PrivacySettings = PrivacySettingsFactory.createDefault(),
        time: Time = now(),
        id: String = IdGenerator.generateId()
    ) : Report(
        requestId,
        zoneId,
        configId,
        connectionType,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency,
        time,
        id
    )
}
