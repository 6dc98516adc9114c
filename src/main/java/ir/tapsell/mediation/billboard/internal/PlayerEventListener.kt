/*
 * Turns Media3 player callbacks into BillboardPlayer state changes and invokes the matching
 * VideoListeners lists. A play-when-ready change sets READY_PLAYING or READY_PAUSED. A
 * playback-state change is mapped through PlayerState.ref, adds milestone triggers on READY and,
 * on ENDED, runs the completion callbacks and may release the player. Both paths end by calling
 * updateProgressState, so the progress task follows the state just written.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import ir.tapsell.mediation.billboard.internal.PlayerState.ENDED
import ir.tapsell.mediation.billboard.internal.PlayerState.READY
import ir.tapsell.mediation.billboard.internal.PlayerState.READY_PAUSED
import ir.tapsell.mediation.billboard.internal.PlayerState.READY_PLAYING
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.millis

internal class PlayerEventListener(private val player: BillboardPlayer) : Player.Listener {
  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    player.state = if (playWhenReady) READY_PLAYING else READY_PAUSED

    player.listeners.stateChange.forEach { it(player.state) }

    BillboardPlayer.updateProgressState(player)
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    // An unknown integer throws TapsellException from inside the player callback.
    val state =
      PlayerState.values().firstOrNull { it.ref == playbackState }
        ?: throw TapsellException("Invalid player playback state reference was received: $playbackState")

    // schedule the quarter, half and three-quarter triggers
    if (state == READY) {
      // Milestones come from the duration; for 20000 ms they fire at 5000, 10000 and 15000 ms.
      // Every READY report adds another three messages.
      val duration = player.player.duration

      BillboardPlayer.addTrigger(player.player, PositionTrigger(millis(duration / 4)) {player.quarterState.complete()})
      BillboardPlayer.addTrigger(player.player, PositionTrigger(millis(duration / 2)) {player.halfState.complete()})
      BillboardPlayer.addTrigger(player.player, PositionTrigger(millis(3 * duration / 4)) {player.threeQuarterState.complete()})
    }

    // A plain READY does not replace READY_PLAYING or READY_PAUSED, which also carry
    // play-when-ready, so listeners hear READY only when neither is set.
    if (state != READY || !BillboardPlayer.isReadyState(player)) {
      player.state = state

      player.listeners.stateChange.forEach { it(player.state) }

      if (player.state == ENDED) {
        player.listeners.completion.forEach { it() }

        // The release happens after the completion callbacks have run.
        if (player.releaseOnEnd) player.player.release()
      }
    }

    // Runs even when the state was left unchanged.
    BillboardPlayer.updateProgressState(player)
  }

  override fun onPlayerError(error: PlaybackException) = player.listeners.exception.forEach {
    it(ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException(error))
  }

  override fun onRenderedFirstFrame() = player.listeners.firstFrameRender.forEach { it() }

  override fun onVideoSizeChanged(videoSize: VideoSize) = player.listeners.sizeChange.forEach { it(videoSize) }
}
