package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

internal class NativeRequestSuccessAction(
    private val adapter: LegacyNativeAdapter,
    private val requestId: String,
    private val request: AdapterRequest.Native,
    private val adId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {

    override fun invoke() {
        // request.zoneId is stored first and the ad id second, matching the order the
        // record's fields are read as zoneId and adId.
        val record = LegacyNativeAdRecord(request.zoneId, adId)
        adapter.loadedAds[requestId] = record
        // The record must be stored before success is reported, so later show or click calls can
        // find it.
        listener.onSuccess(requestId, emptyList())
    }
}
