package ir.tapsell.mediation.billboard.internal

/**
 * Each event fans out to every callback in its list, in list order; an empty list means no one is
 * notified.
 */
internal data class VideoListeners(
  val sizeChange: List<VideoSizeCb>,
  val firstFrameRender: List<Cb>,
  val quarter: List<Cb>,
  val half: List<Cb>,
  val threeQuarter: List<Cb>,
  val completion: List<Cb>,
  val stateChange: List<AdStateCb>,
  val progressChange: List<FloatCb>,
  val exception: List<PlaybackExceptionCb>,
)
