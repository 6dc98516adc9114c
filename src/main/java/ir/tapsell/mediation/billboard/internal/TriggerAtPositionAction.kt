/*
 * Adds a position trigger to the controller's player, so the callback runs at the start time of
 * the given playback position.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

internal class TriggerAtPositionAction(
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val controller: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        controller.player?.let {
            // The position must be a Start position, because the cast throws ClassCastException
            // for any other kind.
            BillboardPlayer.addTrigger(
                it.player,
                PositionTrigger(
                    (position as TriggerTime.VideoRelative.PlaybackPosition.Start).time,
                    callback
                )
            )
        }
    }
}
