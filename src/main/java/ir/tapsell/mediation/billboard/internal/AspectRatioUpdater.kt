/*
 * Sizes the player view's frame to the current video's aspect ratio each time a video size change
 * is reported.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.media3.common.VideoSize

internal class AspectRatioUpdater(private val playerView: BillboardPlayerView) : (VideoSize) -> Unit {
    override fun invoke(size: VideoSize) {
        val videoSize = playerView.player?.player?.videoSize ?: VideoSize.UNKNOWN
        var videoAspectRatio =
            if (videoSize.height == 0 || videoSize.width == 0) 0f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        playerView.aspectRatioFrameLayout?.setAspectRatio(videoAspectRatio)
    }
}
