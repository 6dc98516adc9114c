package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/**
 * Reports a failure for the zone with a fixed no-ad message.
 */
internal class NoAdAvailableNotifier(
    private val listener: AdNetworkRequestListener,
    private val zoneId: String
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(zoneId, "No ad available", emptyList())
    }
}
