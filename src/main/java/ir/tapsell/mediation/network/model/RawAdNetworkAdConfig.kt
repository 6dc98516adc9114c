/*
 * Sealed hierarchy that the RuntimeJsonAdapterFactory in MediatorInitializer decodes by its "type"
 * label, with one subclass per AdType. All six subclasses share the same four fields. Native alone
 * adds a flag and narrows extras() to native options.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.internal.DefaultAdOptions

/**
 * One network's entry in a waterfall as the server sends it, told apart by its "type" (an AdType
 * name).
 */
sealed class RawAdNetworkAdConfig {
    abstract val name: String
    abstract val zoneId: String
    abstract val gapTime: Time
    abstract val timeout: Time

    /**
     * Every subclass except Native inherits this, and Native's override returns the same object,
     * so DefaultAdOptions.instance has to be both an AdOptions and an AdOptions.Native.
     */
    open fun extras(): AdOptions = DefaultAdOptions.instance

    /**
     * Rewarded, Interstitial, AppOpen, Banner and PreRoll have identical fields; only the class
     * chosen records the ad type.
     */
    class Rewarded(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time
    ) : RawAdNetworkAdConfig()

    class Interstitial(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time
    ) : RawAdNetworkAdConfig()

    class AppOpen(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time
    ) : RawAdNetworkAdConfig()

    /**
     * nativeVideoOnly defaults to false when the server leaves it out.
     */
    class Native(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time,
        @Json(name = "nativeVideoOnly") val nativeVideoOnly: Boolean = false
    ) : RawAdNetworkAdConfig() {
        /**
         * Narrows the return type so callers holding a Native config get AdOptions.Native without
         * a cast.
         */
        override fun extras(): AdOptions.Native = DefaultAdOptions.instance
    }

    class Banner(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time
    ) : RawAdNetworkAdConfig()

    class PreRoll(
        @Json(name = "name") override val name: String,
        @Json(name = "zoneId") override val zoneId: String,
        @Json(name = "gapTime") override val gapTime: Time,
        @Json(name = "timeout") override val timeout: Time
    ) : RawAdNetworkAdConfig()
}
