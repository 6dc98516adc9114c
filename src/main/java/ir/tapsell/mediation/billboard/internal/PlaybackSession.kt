/*
 * Pairs a player and its listeners with a generated session id and its own progress tracker.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.Player
import ir.tapsell.mediation.core.utils.common.IdGenerator

internal class PlaybackSession(
  val player: Player,
  val listeners: VideoListeners
) {
  val sessionId = IdGenerator.generateId()

  val tracker = ProgressTracker()
}
