/*
 * Pairs a sub-request id with its ad network request tracker.
 */
package ir.tapsell.mediation.internal

internal data class SubRequestState(
    val id: String,
    val state: AdNetworkRequestTracker,
)
