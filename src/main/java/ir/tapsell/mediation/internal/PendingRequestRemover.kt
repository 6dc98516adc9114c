/*
 * Clears the key from pending requests before passing the flag on, so the wrapped callback already
 * sees it removed.
 */
package ir.tapsell.mediation.internal

class PendingRequestRemover(
    private val tracker: TrackerComponent, private val key: String, private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isReady: Boolean) {
        tracker.pendingRequests.remove(key)
        callback(isReady)
    }
}
