/*
 * Describes the settings for one ad network placement in each ad format: network name, zone id,
 * gap time, timeout and options, read from and written to JSON through Moshi. The sealed base
 * holds the four shared fields and declares options abstract. Each subclass passes the shared
 * values up to the base constructor and overrides options with its own parameter. Every subclass
 * is marked for a generated Moshi adapter, such as the Banner and AppOpen adapters in this
 * package.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.core.utils.common.Time

/**
 * Sealed, so the formats are fixed to the six nested subclasses, and a Kotlin when over them needs
 * no else branch.
 */
sealed class AdNetworkAdConfig(
    @Json(name = "adNetwork") val adNetwork: AdNetwork.Name,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "gapTime") val gapTime: Time,
    @Json(name = "timeout") val timeout: Time
) {

    /**
     * Abstract so that Native can narrow the type to AdOptions.Native while the other formats keep
     * plain AdOptions.
     */
    @Json(name = "options")
    abstract val options: AdOptions

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions = options
    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions = options
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions = options
    }

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions = options
    }

    /**
     * The only format with a field of its own. nativeVideoOnly is false when not given, and
     * options must be AdOptions.Native, not the base type.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "nativeVideoOnly") val nativeVideoOnly: Boolean = false,
        options: AdOptions.Native
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions.Native = options
    }

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {
        override val options: AdOptions = options
    }
}
