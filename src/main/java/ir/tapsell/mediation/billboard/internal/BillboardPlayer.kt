/*
 * Wraps an ExoPlayer that has only a video and an audio renderer, and tracks the ad's playback
 * state, its quarter, half and three-quarter milestones, and a progress task. Construction builds
 * the player, installs the caller's position triggers, attaches a PlayerEventListener and hands
 * the caller's milestone callbacks to LifecycleState objects that the listener later completes.
 * The listener writes `state` first and then calls updateProgressState, which starts, pauses or
 * drops the session's progress task according to that state. The session is created lazily and
 * keys its tracker's tasks by its session id.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import ir.tapsell.mediation.billboard.internal.PlayerState.ENDED
import ir.tapsell.mediation.billboard.internal.PlayerState.IDLE
import ir.tapsell.mediation.billboard.internal.PlayerState.READY_PAUSED
import ir.tapsell.mediation.billboard.internal.PlayerState.READY_PLAYING
import ir.tapsell.mediation.core.internal.development
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.now

internal class BillboardPlayer(
  private val context: Context,
  val listeners: VideoListeners,
  triggers: ArrayList<PositionTrigger>,
  val releaseOnEnd: Boolean,
) {
  val player: ExoPlayer
  /**
   * Lazy, so it reads `player` only after init has assigned it; the first updateProgressState call
   * creates it.
   */
  val session by lazy { PlaybackSession(player, listeners) }

  var volume: Float? = null
  /**
   * Starts as IDLE and is changed only by PlayerEventListener before it calls updateProgressState.
   */
  var state: PlayerState = IDLE

  val quarterState = LifecycleState()
  val halfState = LifecycleState()
  val threeQuarterState = LifecycleState()

  /**
   * Order matters: the player must exist before triggers, the event listener and milestone
   * callbacks can be attached to it.
   */
  init {
    player = ExoPlayer
      .Builder(context)
      .setRenderersFactory { h, v, a, t, m ->  createRenderers(this, h, v, a, t, m) }
      .setMediaSourceFactory(DefaultMediaSourceFactory(context))
      .build()

    if (development()) {
      player.addAnalyticsListener(EventLogger())
    }

    addTriggers(player, triggers)

    addPlayerListener()

    registerPendingCallbacks()
  }

  fun isCommandAvailable(command: PlayerCommand): Boolean = player.isCommandAvailable(command.ref)

  private fun addPlayerListener() {
    player.addListener(PlayerEventListener(this))
  }

  private fun registerPendingCallbacks() {
    listeners.quarter.forEach { quarterState.wait(it) }
    listeners.half.forEach { halfState.wait(it) }
    listeners.threeQuarter.forEach { threeQuarterState.wait(it) }
  }

  companion object {
    private fun createRenderers(
      player: BillboardPlayer,
      handler: Handler,
      videoListener: VideoRendererEventListener,
      audioListener: AudioRendererEventListener,
      textListener: TextOutput,
      metadataListener: MetadataOutput,
    ): Array<Renderer> {

      // Media3 arguments: an allowed joining time of 0 ms and 0 as the dropped-frame count that
      // triggers reporting.
      val videoRenderer = MediaCodecVideoRenderer(
        player.context,
        MediaCodecSelector.DEFAULT,
        0L,
        handler,
        videoListener,
        0,
      )

      val audioRenderer = MediaCodecAudioRenderer(
        player.context,
        MediaCodecSelector.DEFAULT,
        handler,
        audioListener,
      )

      return arrayOf<Renderer>(videoRenderer, audioRenderer)
    }


    /**
     * The message runs on the main looper when playback reaches the position; with deletion off it
     * is kept and fires again if that position is reached again.
     */
    fun addTrigger(player: ExoPlayer, trigger: PositionTrigger)  {
      player
        .createMessage { _, _ -> trigger.callback() }
        .setLooper(Looper.getMainLooper())
        .setPosition(trigger.position.toMillis())
        .setDeleteAfterDelivery(false)
        .send()
    }

    fun addTriggers(player: ExoPlayer, triggers: ArrayList<PositionTrigger>)  {
      triggers.forEach { addTrigger(player, it) }
    }

    fun isReadyState(player: BillboardPlayer): Boolean {
      return player.state == READY_PAUSED || player.state == READY_PLAYING
    }

    /**
     * READY_PLAYING schedules the session's progress task with a 500 ms value. READY_PAUSED
     * cancels the task and stores its remaining time: trigger at 1000, delay 500, now 1200 gives
     * 300 ms left. ENDED cancels without storing anything, and other states only log a warning.
     */
    fun updateProgressState(player: BillboardPlayer) {
      when (player.state) {
        READY_PLAYING -> player.session.run { this.tracker.schedule(this.sessionId, millis(500), this.player, this.listeners) }

        READY_PAUSED -> player.session.run {
          tracker.tasks.remove(sessionId)?.let { task ->
            tracker.executor.remove(task.todo)
            tracker.callbacks += sessionId to PausedTask(
              task.todo,
              task.triggerTime + task.delay - now()
            )
          }
        }

        ENDED -> player.session.run {
          tracker.tasks.remove(sessionId)?.let { tracker.executor.remove(it.todo) }
        }

        else -> Tlog.warn(
          TAG, LogTags.PLAYER, "update progress state called with an invalid state", "State" to player.state.name
        )
      }
    }
  }
}
