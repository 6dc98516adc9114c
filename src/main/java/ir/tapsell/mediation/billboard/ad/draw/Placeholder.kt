package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.Color

/**
 * What is drawn while an image or video is loading.
 */
sealed class Placeholder {
    /**
     * color may be omitted and then defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class Circular(val color: Color.Jsonized? = null) : Placeholder()

    @JsonClass(generateAdapter = true)
    data class Dots(val color: Color.Jsonized? = null) : Placeholder()

    /**
     * Icon requires a name and takes no color.
     */
    @JsonClass(generateAdapter = true)
    data class Icon(val name: String) : Placeholder()
}
