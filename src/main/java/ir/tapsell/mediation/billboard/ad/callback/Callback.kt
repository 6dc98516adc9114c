package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonClass

/**
 * A server-defined callback of an ad: a URL called when the ad's event happens.
 */
sealed class Callback {
    abstract val url: String

    @JsonClass(generateAdapter = true)
    class Impression(override val url: String) : Callback()

    @JsonClass(generateAdapter = true)
    class Failure(override val url: String) : Callback()

    @JsonClass(generateAdapter = true)
    class Closure(override val url: String) : Callback()

    @JsonClass(generateAdapter = true)
    class Click(override val url: String) : Callback()

    /**
     * trigger is optional and defaults to null. Custom callbacks are called at show init, not on
     * an ad event.
     */
    @JsonClass(generateAdapter = true)
    class Custom(override val url: String, val trigger: String? = null) : Callback()
}
