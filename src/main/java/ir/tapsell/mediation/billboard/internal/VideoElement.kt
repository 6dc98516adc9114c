/*
 * Plays a billboard video inside a BillboardPlayerView. Construction registers the element with
 * the tracker and subscribes mute toggling. createView builds the player with progress and error
 * listeners, and show sets the media item, prepares it and plays it before running the appear
 * animations. Resume and pause change playWhenReady only from the matching ready state; release
 * frees the player, while onDestroy only stops it. The player is always reached through the
 * current view, so while no player view exists most methods do nothing and show reports a failure.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationRunner
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState

internal class VideoElement(
    tag: String,
    adId: String,
    position: Position,
    appearTime: TriggerTime,
    visibility: Visibility,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    size: MediaSize,
    val url: String,
    val placeholder: Placeholder?,
    val shutterBackgroundColor: Int,
    val keepShutterOnVideoRender: Boolean,
    val keepContentOnPlayerReset: Boolean,
    val muted: Boolean,
) : BillboardElement(
    type = ElementType.Video,
    tag = tag,
    adId = adId,
    size = size,
    position = position,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = hideTime,
    mandatory = mandatory,
    onClick = onClick,
    animation = appearAnimations,
) {
    /**
     * Kept as a MediaSize so applyConstraints can read the resize mode for each orientation;
     * currentSize returns it too.
     */
    private val mediaSize: MediaSize = size
    private val createdState = LifecycleState()
    /**
     * Resolved on each read, so this is null whenever the view is not a BillboardPlayerView or
     * that view has no player.
     */
    internal val player: BillboardPlayer?
        get() = (view as? BillboardPlayerView)?.player

    /**
     * Injection runs before the subscribe call below, which reads the lateinit mutationNotifier
     * and would throw if it were still unset; the tracker stores the element only later, on the UI
     * executor.
     */
    init {
        (component as BillboardDependencyProvider).injectRelayRegistries(this)
        (component as BillboardDependencyProvider).provideElementTracker().addElement(this)

        mutationNotifier.subscribe(
            adId,
            MuteToggleAction(this)
        )
    }

    /**
     * Builds the player view, attaches a player with this element's listeners, applies the
     * shutter, content and placeholder settings, and hooks first-frame dispatch before returning
     * the view.
     */
    override fun createView(context: Context): View {
        val player: BillboardPlayerView = BillboardPlayerView(context)
        val errorHandlers = mutableListOf<PlaybackExceptionCb>().apply {
            add(PlaybackErrorHandler(this@VideoElement))
        }
        val actions = mutableListOf<FloatCb>().apply {
            add(ProgressUpdateAction(this@VideoElement))
        }
        // only the last two listener lists start with entries
        val videoListeners = VideoListeners(
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
            actions,
            errorHandlers,
        )
        // releaseOnEnd is true and the trigger list starts empty.
        player.player = BillboardPlayer(
            context = context,
            listeners = videoListeners,
            triggers = ArrayList(),
            releaseOnEnd = true,
        )

        // A video sent muted starts at volume 0, keeping its volume for the mute button to restore.
        if (muted) player.player?.apply { volume = this.player.volume; this.player.volume = 0f }

        player.keepContentOnPlayerReset = keepContentOnPlayerReset
        player.keepShutterOnVideoRender = keepShutterOnVideoRender
        player.setShutterBackgroundColor(shutterBackgroundColor)

        placeholder?.let { PlaceholderDrawer.draw(player, it) }

        // The DispatchAction runs when the first video frame is rendered.
        player.player?.listeners?.firstFrameRender?.add(DispatchAction(player))

        // Marks creation as done only after the player and all of its settings are in place.
        createdState.complete()

        return player
    }

    override fun resume() {
        player?.apply {
            // Resuming is allowed only from READY_PAUSED; any other state is logged as a warning
            // and ignored.
            if (state != PlayerState.READY_PAUSED) {
                Tlog.warn(
                    CATEGORY_BILLBOARD,
                    CATEGORY_PLAYER,
                    "Resume method was called with an invalid state",
                    "State" to state.name,
                )
                return
            }

            // Even in the right state, a missing PLAY_PAUSE command is logged as an error and
            // nothing changes.
            if (isCommandAvailable(PlayerCommand.PLAY_PAUSE).not()) {
                Tlog.error(
                    CATEGORY_BILLBOARD,
                    CATEGORY_PLAYER,
                    "Resume method was called with an invalid state; command ${PlayerCommand.PLAY_PAUSE} not available.",
                    "State" to state.name,
                )
                return
            }

            player.playWhenReady = true
        }
    }

    override fun pause() {
        player?.apply {
            // Pause acts only while READY_PLAYING; in any other state it returns silently without
            // logging.
            if (state == PlayerState.READY_PLAYING) {
                if (state != PlayerState.READY_PLAYING) {
                    Tlog.warn(
                        CATEGORY_BILLBOARD,
                        CATEGORY_PLAYER,
                        "Pause method was called with an invalid state",
                        "State" to state.name,
                    )
                    return
                }

                if (isCommandAvailable(PlayerCommand.PLAY_PAUSE).not()) {
                    Tlog.error(
                        CATEGORY_BILLBOARD,
                        CATEGORY_PLAYER,
                        "Pause method was called with an invalid state; command ${PlayerCommand.PLAY_PAUSE} not available.",
                        "State" to state.name,
                    )
                    return
                }

                player.playWhenReady = false
            }
        }
    }

    /**
     * Needs createView to have run first; without a player the appear call fails with a
     * TapsellException.
     */
    override fun show(
        context: Context,
        onAppeared: ShowOnAppearLambda
    ) {
        player?.let { billboardPlayer ->
            billboardPlayer.apply {
                // return@apply leaves only this block, so onAppeared and the appear animations
                // still run when a command is unavailable.
                if (isCommandAvailable(PlayerCommand.PREPARE).not()) {
                    Tlog.error(
                        CATEGORY_BILLBOARD,
                        CATEGORY_PLAYER,
                        "Play method was called with an invalid state; command ${PlayerCommand.PREPARE} not available.",
                        "State" to state.name,
                    )
                    return@apply
                }

                // The URL is wrapped in a MediaItem and prepared before play, which starts once
                // the player is ready.
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()

                if (isCommandAvailable(PlayerCommand.PLAY_PAUSE).not()) {
                    Tlog.error(
                        CATEGORY_BILLBOARD,
                        CATEGORY_PLAYER,
                        "Play method was called with an invalid state; command ${PlayerCommand.PLAY_PAUSE} not available.",
                        "State" to state.name,
                    )
                    return@apply
                }

                player.play()
            }

            // Called after play is requested, not after the first frame is shown.
            onAppeared()

            // Animations run on the view itself with the list given as appearAnimations.
            view?.apply { AnimationRunner.start(this@apply, this@VideoElement.animation) }
        } ?: showFailed(TapsellException("Player not created on appear call."))
    }

    /**
     * Frees the underlying player, after which it cannot play again.
     */
    override fun release() {
        player?.player?.release()
    }

    /**
     * Only stops playback; the player is not freed here.
     */
    override fun onDestroy() {
        player?.player?.stop()
    }

    override fun currentSize(): Size = mediaSize

    /**
     * Picks the resize mode by orientation: in landscape the landscape resize mode is used, and in
     * any other orientation the portrait one.
     */
    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        (view as? BillboardPlayerView)?.apply {
            setResizeMode(
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    mediaSize.landscape.resizeMode
                else
                    mediaSize.portrait.resizeMode
            )
        }
    }

    /**
     * Must be set by injectRelayRegistries; reading it before then throws.
     */
    lateinit var progressNotifier: RelayRegistry

    lateinit var mutationNotifier: AdRelayRegistry
}
