/*
 * Forwards every playback exception from the player to the controller's showFailed.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.utils.media.Player

internal class PlaybackErrorHandler(private val controller: VideoElement) :
    ((Player.PlaybackException) -> Unit) {
    override fun invoke(e: Player.PlaybackException) {
        controller.showFailed(e)
    }
}
