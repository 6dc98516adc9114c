/*
 * Shows a billboard player's video on a SurfaceView inside an aspect-ratio frame, with a shutter
 * view taken from the inflated layout. Setting player moves the surface and the first-frame and
 * size-change listeners from the old player to the new one, and sizes the frame at once. The
 * shutter is shown when tracks exist but no video track is selected, unless
 * keepContentOnPlayerReset is on.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions

import ir.tapsell.mediation.billboard.R
import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout

internal class BillboardPlayerView(context: Context) : FrameLayout(context) {

    private val surfaceView: SurfaceView

    /**
     * This block must stay above the property initializers below, because they look up views in
     * the layout inflated here and add surfaceView to the frame, and Kotlin runs them in
     * declaration order.
     */
    init {
        surfaceView = SurfaceView(context).apply {
            // setOnClickListener makes a view clickable, so isClickable is set back to false
            // afterwards to let clicks pass to this view.
            setOnClickListener { }
            isClickable = false
            layoutParams = LayoutParams(-1, -1, Gravity.CENTER)
        }
        LayoutInflater.from(context).inflate(R.layout.player_view, this)
        this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        this.isClickable = true
    }

    var player: BillboardPlayer? = null
        set(player) {
            // These checks throw unless the call is on the main thread and the new player uses the
            // main application looper.
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkArgument(player == null || player.player.applicationLooper == Looper.getMainLooper())
            // Assigning the same player again returns early, so its listeners are not added twice.
            if (field === player) {
                return
            }
            // Remove the existing player listeners and detach the surface.
            field?.let {
                it.listeners.firstFrameRender.remove(playerListener)
                it.listeners.sizeChange.remove(aspectRatioUpdater)
                if (it.isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
                    it.player.clearVideoSurfaceView(surfaceView)
                }
            }
            field = player
            if (player != null && player.isCommandAvailable(PlayerCommand.GET_TRACKS) && !player.player.currentTracks.isEmpty && !keepContentOnPlayerReset) {
                if (!player.player.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                    // Show the shutter when no video track is selected.
                    shutterView.visibility = VISIBLE
                }
            }
            // Attach the player.
            player?.let {
                if (it.isCommandAvailable(PlayerCommand.SET_VIDEO_SURFACE)) {
                    it.player.setVideoSurfaceView(surfaceView)
                    // The ratio is set now, with the same formula AspectRatioUpdater uses, so the
                    // frame is sized before any size-change event arrives.
                    val videoSize = player?.player?.videoSize ?: VideoSize.UNKNOWN
                    var videoAspectRatio =
                        if (videoSize.height == 0 || videoSize.width == 0) 0f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                    aspectRatioFrameLayout.setAspectRatio(videoAspectRatio)
                }
                it.listeners.firstFrameRender.add(playerListener)
                it.listeners.sizeChange.add(aspectRatioUpdater)
            }
        }

    fun setResizeMode(mode: ResizeMode) {
        aspectRatioFrameLayout.resizeMode = mode
    }

    var keepContentOnPlayerReset: Boolean = false
        set(value) {
            // When the value changes, the setter re-runs the shutter rule with the new value, so
            // turning it off can show the shutter.
            if (field == value) return
            field = value
            player?.let { player ->
                if (player.isCommandAvailable(PlayerCommand.GET_TRACKS) && !player.player.currentTracks.isEmpty && !keepContentOnPlayerReset && !player.player.currentTracks.isTypeSelected(
                        C.TRACK_TYPE_VIDEO
                    )
                ) {
                    shutterView.visibility = VISIBLE
                }
            }

        }
    var keepShutterOnVideoRender = false
    /**
     * These listeners are single instances so that the player setter can remove exactly the ones
     * it added.
     */
    val aspectRatioUpdater = AspectRatioUpdater(this)
    val playerListener = OverlayVisibilityAction(this)
    /**
     * Index 0 places the surface beneath the frame's other children.
     */
    val aspectRatioFrameLayout = requireViewById<AspectRatioFrameLayout>(R.id.billboard_player_content_frame).apply {
        resizeMode = ResizeMode.FIT
        addView(surfaceView, 0)
    }
    val shutterView = requireViewById<View>(R.id.billboard_player_shutter)

    fun setAspectRatioListener(listener: BillboardObserver?) {
        aspectRatioFrameLayout.setAspectRatioListener(listener)
    }

    fun setShutterBackgroundColor(color: Int) {
        shutterView.setBackgroundColor(color)
    }
}
