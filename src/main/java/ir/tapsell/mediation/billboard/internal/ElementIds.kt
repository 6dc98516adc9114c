package ir.tapsell.mediation.billboard.internal

/**
 * The view id of the element with [tag] in its page; anchors name elements by tag, so the same tag
 * always gives the same id. Kept apart from the ids View.generateViewId hands out.
 */
internal fun keyFor(tag: String): Int = (tag.hashCode() and 0x00FFFFFF) or 0x01000000

/**
 * Gives the same id as keyFor, so either form can be used for a tag.
 */
internal fun String.toElementId(): Int = keyFor(this)
