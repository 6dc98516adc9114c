/*
 * Invoked with an ad id, it clears that id's entries from the listener and pending-action maps of
 * AdStateNotifier listed below.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdCleanupHandler(private val adStateNotifier: AdStateNotifier) : (String) -> Unit {

    override fun invoke(adId: String) {
        // Impression listeners are the only ones invoked as they are removed; every other map's
        // listeners are dropped without being called.
        adStateNotifier.impressionListeners.remove(adId)?.forEach { it.invoke() }
        adStateNotifier.apply {
            readyListeners.remove(adId)
            clickListeners.remove(adId)
            pendingActions.remove(adId)
            dismissListeners.remove(adId)
            loadListeners.remove(adId)
            failedListeners.remove(adId)
            completedListeners.remove(adId)
            finishedListeners.remove(adId)
            closeListeners.remove(adId)
        }
    }
}
