package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.utils.common.Time

/**
 * When something happens on a page: after a time, at a point of a video element's playback, or
 * after another element's event.
 */
sealed class TriggerTime {
    @JsonClass(generateAdapter = true)
    class Exact(val time: Time) : TriggerTime()

    @JsonClass(generateAdapter = true)
    class VideoRelative(val tag: String, val position: PlaybackPosition) : TriggerTime() {
        /**
         * order ranks playback points: 0 start, 1 quarter, 2 half, 4 complete.
         */
        open class PlaybackPosition(val order: Int) {
            @JsonClass(generateAdapter = true)
            class Start(val time: Time) : PlaybackPosition(0)

            /**
             * It has no fields, so it gets no generated adapter.
             */
            class Complete : PlaybackPosition(4)
        }
    }

    /**
     * A null delay runs the action as soon as the event arrives.
     */
    @JsonClass(generateAdapter = true)
    class ElementRelative(
        val tag: String,
        val event: TimingEvent,
        val delay: Time? = null
    ) : TriggerTime()
}

/**
 * Orders 1 and 2 sit between Start and Complete.
 */
object QuarterPlaybackTrigger : TriggerTime.VideoRelative.PlaybackPosition(1)

object HalfPlaybackTrigger : TriggerTime.VideoRelative.PlaybackPosition(2)

typealias TimingCallback = () -> Unit
