/*
 * Central event hub for billboard ads. Each lifecycle event is pushed into a PublishRelay that
 * carries an ad id or an info object, and callers subscribe through the on* methods. The
 * constructor subscribes dispatchers that pass relay events on to per-ad listener lists keyed by
 * ad id, so a listener must be registered under the same id that is later pushed. showAd and
 * destroyAd push events, and the onAd* methods are aliases over the same relay subscriptions.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateNotifier {
    //Ad state relays
    val showRelay = PublishRelay<String>()
    val initRelay = PublishRelay<String>()
    val closeRelay = PublishRelay<String>()
    val loadRelay = PublishRelay<AdClickInfo>()
    val resumeRelay = PublishRelay<String>()
    val destroyRelay = PublishRelay<String>()
    val failedRelay = PublishRelay<String>()
    val readyRelay = PublishRelay<String>()
    val completedRelay = PublishRelay<String>()
    val impressionRelay = PublishRelay<FailedAdInfo>()
    val dismissRelay = PublishRelay<String>()
    val pauseRelay = PublishRelay<String>()
    val impressions = PublishRelay<String>()

    val finishedRelay = PublishRelay<ProgressInfo>()

    //Ad listeners
    val readyListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    /**
     * Listener maps are keyed by ad id, and each list holds every callback added for that id. The
     * dispatchers below skip an id that has no entry.
     */
    val clickListeners = mutableMapOf<String, MutableList<(AdClickInfo) -> Unit>>()
    val showListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val impressionListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val dismissListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val loadListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val failedListeners = mutableMapOf<String, MutableList<(FailedAdInfo) -> Unit>>()
    val closeListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val completedListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    val finishedListeners = mutableMapOf<String, MutableList<() -> Unit>>()
    /**
     * Unlike the other maps, this one holds a single LifecycleState per ad id instead of a list of
     * callbacks.
     */
    val destroyListeners = mutableMapOf<String, LifecycleState>()
    val pendingActions = mutableMapOf<String, MutableList<() -> Unit>>()


    /**
     * These subscriptions last for the notifier's whole life. The destroy and init handlers are
     * given this notifier so they can reach its maps.
     */
    init {
        onDestroy(AdCleanupHandler(this))
        onInit(AdStateNotifyHandler(this))

        // Each dispatcher reads its listener list when the event arrives, so listeners added after
        // construction still fire. The ?. turns an event for an unregistered id into a no-op.
        onLoad { clickedAdInfo -> clickListeners[clickedAdInfo.adId]?.forEach { it(clickedAdInfo) } }
        onResume {
            showListeners[it]?.forEach { it() }
        }
        onFailed {
            dismissListeners[it]?.forEach { it() }
        }
        onReady {
            loadListeners[it]?.forEach { it() }
        }
        onDismiss {
            closeListeners[it]?.forEach { it() }
        }
        // The failure info carries its own adId, which selects the list, and every listener
        // receives the whole FailedAdInfo.
        onImpression { failedAdInfo -> failedListeners[failedAdInfo.adId]?.forEach { it(failedAdInfo) } }


    }

    fun onLoad(todo: (AdClickInfo) -> Unit) = loadRelay.justDo(todo = todo)
    fun onResume(todo: (String) -> Unit) = resumeRelay.justDo(todo = todo)
    fun onFailed(todo: (String) -> Unit) = failedRelay.justDo(todo = todo)
    fun onReady(todo: (String) -> Unit) = readyRelay.justDo(todo = todo)
    fun onDismiss(todo: (String) -> Unit) = dismissRelay.justDo(todo = todo)
    fun onImpression(todo: (FailedAdInfo) -> Unit) =
        impressionRelay.justDo(todo = todo)

    fun onInit(todo: (String) -> Unit) =
        initRelay.justDo(todo = todo)

    fun onDestroy(todo: (String) -> Unit) =
        destroyRelay.justDo(todo = todo)


    /**
     * The trace log runs first, then subscribers added through onAdRequested receive adId.
     */
    fun showAd(adId: String) {
        Tlog.trace(AdComponent.CORE, LogTag.T_SHOW, "Triggering ad show init")
        showRelay.accept(adId)
    }


    /**
     * The event reaches the AdCleanupHandler subscribed in init as well as any onDestroy or
     * onAdRemoved subscribers.
     */
    fun destroyAd(adId: String) {
        Tlog.trace(AdComponent.CORE, LogTag.T_SHOW, "Triggering ad destroy")
        destroyRelay.accept(adId)
    }

    /**
     * Generic over the callback type so any of the listener maps can be passed. The list handling
     * is left to addToList under adId.
     */
    fun <T> addListener(listeners: MutableMap<String, MutableList<T>>, adId: String, listener: T) =
        listeners.addToList(adId, listener)

    /**
     * Callbacks added here run when dismissRelay emits the same ad id, through the onDismiss
     * dispatcher set up in init.
     */
    fun addCloseListener(adId: String, listener: () -> Unit) = addListener(closeListeners, adId, listener)

    /**
     * These aliases add no behaviour, since each one subscribes to a relay already exposed above.
     * For example, onAdClosed is the same as onDismiss, and onAdShown subscribes to impressions.
     */
    fun onAdLoaded(todo: (String) -> Unit) = onInit(todo)
    fun onAdRequested(todo: (String) -> Unit) = showRelay.justDo(todo = todo)
    fun onAdPaused(todo: (String) -> Unit) = pauseRelay.justDo(todo = todo)
    fun onAdResumed(todo: (String) -> Unit) = onResume(todo)
    fun onAdClicked(todo: (AdClickInfo) -> Unit) = onLoad(todo)
    fun onAdRemoved(todo: (String) -> Unit) = onDestroy(todo)
    fun onAdShown(todo: (String) -> Unit) = impressions.justDo(todo = todo)
    fun onAdFailed(todo: (FailedAdInfo) -> Unit) = onImpression(todo)
    fun onAdClosed(todo: (String) -> Unit) = onDismiss(todo)

    /**
     * The RelayNotifier is passed straight in as the subscriber, so it receives each ad id pushed
     * into completedRelay.
     */
    fun onComplete(todo: RelayNotifier) {
        completedRelay.justDo(todo = todo)
    }

    /**
     * The handler receives each ProgressInfo pushed into finishedRelay.
     */
    fun onFinished(todo: AdStateUpdateHandler) {
        finishedRelay.justDo(todo = todo)
    }


}
