package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

/**
 * Tracks per-network states of one request; startTime is fixed when the tracker is created.
 */
internal class AdNetworkRequestTracker(
    val states: List<AdNetworkState>,
) {
    val startTime: Time = now()
    var finished: Boolean = false

    fun stateFor(adNetwork: AdNetwork.Name): AdNetworkState? =
        states.find { it.name == adNetwork }

    fun canComplete(): Boolean {
        return when {
            // Any pending network blocks completion, even when the request is marked finished.
            states.any { it.state is PendingState } -> {
                false
            }

            // the request is explicitly marked as finished
            finished -> {
                // Once marked finished, remaining idle networks no longer block completion.
                true
            }

            // there are some idle adNetworks and the request isn't finished yet
            states.any { it.state is IdleState } -> {
                false
            }

            else -> {
                // Every network is filled, failed or late-filled, so the request can complete.
                true
            }
        }
    }
}
