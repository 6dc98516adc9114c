package ir.tapsell.mediation.billboard.ad

import com.squareup.moshi.JsonClass

/**
 * Colors as the server sends them: an ARGB int, with a second value kept as sent.
 */
class Color {
    /**
     * darkColor defaults to 0 when the server omits it.
     */
    @JsonClass(generateAdapter = true)
    data class Jsonized(val color: Int, val darkColor: Int = 0)
}
