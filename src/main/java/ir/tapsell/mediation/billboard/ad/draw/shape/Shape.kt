package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonClass

/**
 * Outline of an element; "Circle" is the DefaultShape singleton.
 */
interface Shape {
    /**
     * Each corner gets its own radius, listed clockwise from the top left.
     */
    @JsonClass(generateAdapter = true)
    class Rounded(
        val topLeft: Float,
        val topRight: Float,
        val bottomRight: Float,
        val bottomLeft: Float
    ) : Shape

    /**
     * One radius used for all four corners.
     */
    @JsonClass(generateAdapter = true)
    class AllRounded(val radius: Float) : Shape
}
