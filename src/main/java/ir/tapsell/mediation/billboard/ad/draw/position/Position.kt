package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.internal.Edge

/**
 * Anchors of an element per orientation; a side without an anchor is null.
 */
@JsonClass(generateAdapter = true)
class Position(
    val landscape: Anchors = Anchors(),
    val portrait: Anchors = Anchors()
) {
    /**
     * Each side is anchored independently, and a null side has no anchor. A missing orientation
     * gets all four sides null. An anchor's offset defaults to 0.
     */
    @JsonClass(generateAdapter = true)
    class Anchors(
        val left: Anchor? = null,
        val right: Anchor? = null,
        val top: Anchor? = null,
        val bottom: Anchor? = null
    )

    /**
     * [target] is "PAGE" for the page itself or the tag of another element.
     */
    @JsonClass(generateAdapter = true)
    class Anchor(val target: String, val anchor: Edge, val offset: Float = 0f)
}
