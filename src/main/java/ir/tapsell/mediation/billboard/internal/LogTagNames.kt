/*
 * Gives the billboard code several names for the shared LogTags values. Some are top-level and
 * some are grouped in objects, so code using any of these names logs under the same tags.
 */
package ir.tapsell.mediation.billboard.internal

/**
 * The names the billboard files use for the tags in [LogTags].
 */
internal val TAG: String = LogTags.BILLBOARD
internal val DRAW: String = LogTags.DRAW
/**
 * DRAW and DRAW_LOG hold the same tag.
 */
internal val DRAW_LOG: String = LogTags.DRAW
internal val EVENT: String = LogTags.EVENT
internal val CATEGORY_BILLBOARD: String = LogTags.BILLBOARD
internal val CATEGORY_PLAYER: String = LogTags.PLAYER

internal object LogComponent {
    val TAG: String = LogTags.BILLBOARD
    val JAVASCRIPT: String = LogTags.JAVASCRIPT
    val WEBVIEW: String = LogTags.WEBVIEW
    val DRAW: String = LogTags.DRAW
}

internal object LogSource {
    val TAG: String = LogTags.BILLBOARD
    val JAVASCRIPT: String = LogTags.JAVASCRIPT
    val WEBVIEW: String = LogTags.WEBVIEW
    /**
     * TAG and tag hold the same value; domain is the only member here taken from the ACTIVITY tag.
     */
    val tag: String = LogTags.BILLBOARD
    val domain: String = LogTags.ACTIVITY
}

internal object BillboardLogTags {
    val TAG: String = LogTags.BILLBOARD
    val DRAW: String = LogTags.DRAW
}

internal object BillboardLogTag {
    val TAG: String = LogTags.BILLBOARD
    val T_BILLBOARD: String = LogTags.BILLBOARD
    /**
     * T_ONBOARD is the only literal in this file and the only const, since it is not read from
     * LogTags.
     */
    const val T_ONBOARD: String = "Onboard"
}

internal object BillboardLog {
    val TAG: String = LogTags.BILLBOARD
}

internal object AdComponent {
    val CORE: String = LogTags.BILLBOARD
}

internal object ComponentType {
    /**
     * NATIVE carries the billboard tag, not a tag of its own.
     */
    val NATIVE: String = LogTags.BILLBOARD
}
