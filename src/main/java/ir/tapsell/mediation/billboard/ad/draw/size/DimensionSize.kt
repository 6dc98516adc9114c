package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

/**
 * One dimension of an element: exact dp, a fraction of the page, or the singletons
 * ParentDimensionSize ("WRAP_CONTENT") and MatchConstraint ("MATCH_CONSTRAINT").
 */
interface DimensionSize {
    /**
     * A fixed length in dp.
     */
    @JsonClass(generateAdapter = true)
    class Exact(val value: Float) : DimensionSize

    /**
     * A share of the page rather than a fixed length.
     */
    @JsonClass(generateAdapter = true)
    class Percentage(val fraction: Float) : DimensionSize
}

/**
 * Holds the pattern that ratio strings are matched against; an optional W or H prefix says which
 * side the ratio sets.
 */
object DimensionRatio {
    /**
     * ConstraintLayout's ratio format, e.g. "16:9", "W,16:9" or "1.5".
     */
    val Pattern = Regex("^([WH],)?\\d+(\\.\\d+)?(:\\d+(\\.\\d+)?)?$")
}
