/*
 * Turns one ad network's fill or failure answer into changes to the shared request state. Both
 * answers are moved onto the computation executor. A fill then looks up the ad's tracker and
 * request info by id and sets the network's state. After that it stores the fill, may publish the
 * result, and starts the request again.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.now

/**
 * The listener handed to one network's adapter. Answers are handled on the computation thread: a
 * fill of a pending network marks it Filled, stores the ad and completes the ad's request; a fill
 * after the timeout is recorded as LateFilled; failures go to RequestErrorHandler, which moves the
 * request on.
 */
internal class AdNetworkRequestCallback(
    private val request: AdRequest,
    private val target: AdNetworkRequestConfig,
    private val config: AdNetworkAdConfig,
    private val params: AdIdentity,
    private val activity: Activity,
    private val errorHandler: RequestErrorHandler
) : AdNetworkRequestListener {

    override fun onFailure(id: String, message: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        cpuExecutor { errorHandler.onRequestError(id, message, subNetworksResponse) }
    }

    override fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        cpuExecutor { onFill(id, subNetworksResponse) }
    }

    private fun onFill(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        val stateHolder = request.relays.stateHolder
        val tracker = stateHolder.trackers[id]
        // A missing tracker or network state for the id falls to the else branch and is logged as
        // an invalid status.
        val adNetworkState = tracker?.stateFor(target.adNetwork)
        val info = stateHolder.requestInfos[id]
        // Latency counts from the error handler's time: a start at 10000 ms and an answer at 10350
        // ms give 350 ms.
        val latency = now() - errorHandler.time
        when (val state = adNetworkState?.state) {
            is PendingState -> {
                // The state change and the finished flag happen even without request info; only
                // storing and publishing need it.
                adNetworkState.state = FilledState(latency, subNetworksResponse)
                tracker.finished = true
                info ?: return
                // The network's config is kept in the request state under the ad id, next to the
                // stored fill.
                request.requestState.configs[id] = config
                AdFillStoreAction(request.requestState)(
                    AdFillInfo(
                        id = id,
                        type = params.type,
                        requestId = info.requestId,
                        waterfallId = info.waterfallId,
                        zoneId = info.zoneId,
                        adNetwork = target.adNetwork,
                        subNetwork = subNetworksResponse.firstOrNull { it.fillStatus == AdNetworkFillStatus.FILLED }?.adNetworkName,
                        connectionType = info.connectionType,
                        requestResponseLatency = latency
                    )
                )
                // Publishing waits for the tracker's completion check, so a fill alone may not
                // emit a result.
                if (tracker.canComplete()) stateHolder.fillRelay.accept(stateHolder.buildResult(id, info, tracker))
                // The request's other ads, if they failed here meanwhile, go on to the next network.
                request.start(params, activity)
            }

            is FailedState -> adNetworkState.state = LateFilledState(latency, subNetworksResponse)

            else -> Tlog.error(
                LogTag.T_MEDIATOR,
                LogTag.T_REQUEST,
                "Fill was received for an adNetwork with an invalid status",
                "Id" to id,
                "AdNetwork" to target.adNetwork,
                "State" to state?.let { it::class.simpleName },
            )
        }
    }
}
