package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import java.util.LinkedHashMap

/**
 * This is a registry for an element's state, keyed by ad id.
 * Entries of an ad are removed when the ad is destroyed.
 * **/
internal class ElementStateRegistry(
    adStateNotifier: AdStateNotifier
) {

  /**
   * Callbacks to the appearance of a tag in an ad
   * **/
  val appearedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the disappearance of a tag in an ad
   * **/
  val disappearedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the paused state of the elements of an ad
   * **/
  val pausedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the active state of the elements of an ad
   * **/
  val activeCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the destroyed state of the elements of an ad
   * **/
  val destroyedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the failed state of the elements of an ad
   * **/
  val failedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the ready state of the elements of an ad.
   */
  val readyCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Callbacks to the clicks on the elements of an ad.
   */
  val clickedCallbacks = LinkedHashMap<String, PublishRelay<String>>()

  /**
   * Every map must be listed here; a map left out would keep relays of destroyed ads alive. The
   * maps are plain LinkedHashMaps, so access is assumed to stay on one thread.
   */
  init {
    adStateNotifier.onDestroy { adId ->
      failedCallbacks.remove(adId)
      readyCallbacks.remove(adId)
      activeCallbacks.remove(adId)
      appearedCallbacks.remove(adId)
      disappearedCallbacks.remove(adId)
      pausedCallbacks.remove(adId)
      destroyedCallbacks.remove(adId)
      clickedCallbacks.remove(adId)
    }
  }
}
