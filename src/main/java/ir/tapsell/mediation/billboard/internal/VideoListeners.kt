/*
 * Mutable callback lists, one per playback event; the player code invokes each entry in list
 * order.
 */
package ir.tapsell.mediation.billboard.internal

internal data class VideoListeners(
  val sizeChange: MutableList<VideoSizeCb>,
  val firstFrameRender: MutableList<Cb>,
  val quarter: MutableList<Cb>,
  val half: MutableList<Cb>,
  val threeQuarter: MutableList<Cb>,
  val completion: MutableList<Cb>,
  val stateChange: MutableList<AdStateCb>,
  val progressChange: MutableList<FloatCb>,
  val exception: MutableList<PlaybackExceptionCb>,
)
