/*
 * Moshi-generated JSON models for one served ad. An ad has pages; each page has elements, an
 * optional start time, a required completion time and an optional pause layout with its own
 * elements.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * One ad as the serve server sends it: its pages, each made of element models.
 */
@JsonClass(generateAdapter = true)
class AdResponseModel(
    val adId: String,
    val pages: List<PageModel>,
    val rewardPages: List<String>? = null,
    val callbacks: List<Callback>? = null
) {
    /**
     * Because completeTime is non-null with no default, the generated adapter rejects a page that
     * lacks it.
     */
    @JsonClass(generateAdapter = true)
    class PageModel(
        val pageId: String,
        val pageIndex: PageIndex,
        val elements: List<ElementModel>,
        val triggerTime: TriggerTime? = null,
        val completeTime: TriggerTime,
        val pauseLayout: PauseLayoutModel? = null
    )

    /**
     * The index is wrapped in an object, so the JSON carries it as {"index": n}.
     */
    @JsonClass(generateAdapter = true)
    class PageIndex(val index: Int)

    /**
     * A pause layout appears at any of its appear times and is dismissed at any of its dismiss
     * times.
     */
    @JsonClass(generateAdapter = true)
    class PauseLayoutModel(
        val appearTime: List<TriggerTime>,
        val dismissTime: List<TriggerTime>,
        val windowDimLevel: Float,
        val elements: List<ElementModel>
    )
}
