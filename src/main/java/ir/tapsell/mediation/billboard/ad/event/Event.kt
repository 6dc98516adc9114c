package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonClass

/**
 * What is reported to the event server about a shown ad; the "type" label picks the subclass.
 */
sealed class Event {
    /**
     * Every subclass carries the id of the ad it reports on.
     */
    abstract val adId: String

    @JsonClass(generateAdapter = true)
    data class Impression(override val adId: String) : Event()

    @JsonClass(generateAdapter = true)
    data class Click(override val adId: String, val detail: String) : Event()

    @JsonClass(generateAdapter = true)
    data class Closure(override val adId: String, val pagesState: List<Boolean>) : Event()

    @JsonClass(generateAdapter = true)
    data class Failure(override val adId: String, val message: String) : Event()
}
