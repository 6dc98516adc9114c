/*
 * Size keeps its two Dimensions private, behind landscape() and portrait(). MediaSize passes its
 * MediaDimensions to that constructor and also exposes them as public fields, so both routes
 * return the same objects. A missing orientation defaults to empty dimensions with every field
 * null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.internal.ImageFit

/**
 * Size of an element per orientation.
 */
@JsonClass(generateAdapter = true)
open class Size(
    private val landscape: Dimensions = Dimensions(),
    private val portrait: Dimensions = Dimensions()
) {
    fun landscape() = landscape
    fun portrait() = portrait

    /**
     * Open so MediaDimensions can add resizeMode. A null width or height means the JSON gave none.
     */
    @JsonClass(generateAdapter = true)
    open class Dimensions(
        val width: DimensionSize? = null,
        val height: DimensionSize? = null,
        val ratio: String? = null,
        val padding: Padding? = null
    )

    /**
     * Each side defaults to 0 when absent.
     */
    @JsonClass(generateAdapter = true)
    class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
}

/**
 * Size of a video element, which also says how the video fits its frame.
 */
@JsonClass(generateAdapter = true)
class MediaSize(
    val landscape: MediaDimensions = MediaDimensions(),
    val portrait: MediaDimensions = MediaDimensions()
) : Size(landscape, portrait) {
    /**
     * resizeMode falls back to ImageFit.FIT when the JSON omits it.
     */
    @JsonClass(generateAdapter = true)
    class MediaDimensions(
        width: DimensionSize? = null,
        height: DimensionSize? = null,
        ratio: String? = null,
        padding: Padding? = null,
        val resizeMode: ImageFit = ImageFit.FIT
    ) : Dimensions(width, height, ratio, padding)
}
