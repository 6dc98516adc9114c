/*
 * Chooses how to wait for a video-relative playback position and posts the matching action through
 * uiExecutor. Completion adds a completion listener. The half and quarter triggers wait on the
 * player's half and quarter states. Start positions add a position trigger.
 * PlaybackStartPosition.INSTANCE waits on the three-quarter state. Positions matching none of
 * these are ignored.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.HalfPlaybackTrigger
import ir.tapsell.mediation.billboard.ad.draw.timing.PlaybackStartPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.QuarterPlaybackTrigger
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TriggerDispatchAction(
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val controller: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The first matching branch wins, so the order of these checks decides which action a
        // position gets.
        if (position is TriggerTime.VideoRelative.PlaybackPosition.Complete) {
            uiExecutor(AddActionListener(controller, callback))
        } else if (position == HalfPlaybackTrigger) {
            uiExecutor(WaitForHalfEventAction(controller, callback))
        } else if (position == QuarterPlaybackTrigger) {
            uiExecutor(WaitForSecondEventAction(controller, callback))
        } else if (position is TriggerTime.VideoRelative.PlaybackPosition.Start) {
            uiExecutor(TriggerAtPositionAction(position, controller, callback))
        } else if (position == PlaybackStartPosition.INSTANCE) {
            uiExecutor(WaitForThirdEventAction(controller, callback))
        }
    }
}
