/*
 * Mutable maps and two relays shared by the request code, with no locking of their own.
 * buildResult condenses one tracker's waterfall states into a RequestResult.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

/**
 * Waterfall state of the running requests. Trackers and request infos are keyed by ad (mediation)
 * id; waterfalls, listeners and the network being asked by the app request's id.
 */
internal class RequestStateHolder {
    val fillRelay = PublishRelay<RequestResult>()
    val refillRelay = PublishRelay<RefillInfo>()
    val trackers = mutableMapOf<String, AdNetworkRequestTracker>()
    val requestInfos = mutableMapOf<String, FillRequestInfo>()
    val adNetworks = mutableMapOf<String, AdNetwork.Name>()
    val waterfalls = mutableMapOf<String, Waterfall>()
    val listeners = mutableMapOf<String, RequestResultListener>()

    /**
     * The first FilledState in states order marks the fill, so with two filled networks the
     * earlier one is reported. Latency runs from tracker.startTime to now: for example, a start of
     * 1000 and a now of 1350 give 350. States are copied into the result. Errors map network name
     * to failure message, and a duplicate name keeps its last message.
     */
    fun buildResult(id: String, info: FillRequestInfo, tracker: AdNetworkRequestTracker): RequestResult {
        // filledSubNetwork is the first sub-network response marked FILLED inside that state; it
        // is null when nothing filled or when no sub-network did.
        val filled = tracker.states.firstOrNull { it.state is FilledState }
        return RequestResult(
            staticInfo = info,
            filled = filled != null,
            filledNetwork = filled?.name,
            filledSubNetwork = (filled?.state as? FilledState)?.subNetworksResponse?.firstOrNull { it.fillStatus == AdNetworkFillStatus.FILLED }?.adNetworkName,
            responseLatency = now() - tracker.startTime,
            waterfallResult = tracker.states.map { it.copy() },
            adNetworkErrors = tracker.states.mapNotNull { s -> (s.state as? FailedState)?.let { s.name to it.message } }.toMap()
        )
    }
}
