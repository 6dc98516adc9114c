package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.internal.ClickSource

/**
 * Action handler for element click events. The subclasses provide specific behaviors
 * based on the click item.
 *
 * @property source The source of the click event.
 * @see ClickSource
 */
sealed class OnClick(val source: ClickSource) {

    /**
     * Represents an internal action to be taken on a click event.
     *
     * @property action The action to be taken.
     */
    @JsonClass(generateAdapter = true)
    data class Internal(
        val action: ElementAction,
    ) : OnClick(ClickSource.INTERNAL)

    /**
     * Represents an external URL link to be opened on a click event.
     *
     * @property url The URL link to be opened.
     */
    @JsonClass(generateAdapter = true)
    data class External(
        val url: String,
    ) : OnClick(ClickSource.EXTERNAL)
}
