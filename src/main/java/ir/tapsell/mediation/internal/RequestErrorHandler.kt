/*
 * Handles a request error from one ad network by looking up that network's state in the request's
 * tracker and acting on it. A pending network is marked failed with its elapsed time, and the fill
 * result is published once the tracker can complete. A network that had already filled instead
 * pushes a refill record with filled set to false. Idle, late-filled and already failed states are
 * only logged. Afterwards, whatever the state, the request starts again if the network stored for
 * this ad identity is the one that failed.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

internal class RequestErrorHandler(
    private val request: AdRequest,
    private val target: AdNetworkRequestConfig,
    private val config: AdNetworkAdConfig,
    private val params: AdIdentity,
    private val activity: Activity,
    responses: List<AdNetworkFillResponse>,
    time: Time
) : BaseRequestCallback(time, responses) {
    /**
     * The id selects both the tracker and the request info, and subNetworksResponse ends up in the
     * failed state or the refill record.
     */
    override fun onRequestError(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    ) {
        request.relays.apply {
            // An unknown id, or a network missing from the tracker, skips state handling, but the
            // restart check below still runs.
            stateHolder.trackers[id]?.let { tracker ->
                tracker.stateFor(target.adNetwork)?.let { adNetworkState ->
                    when (val currentState = adNetworkState.state) {
                        is IdleState,
                        is LateFilledState -> {
                            Tlog.error(
                                LogTag.T_MEDIATOR,
                                LogTag.T_REQUEST,
                                "Request error was triggered for an adNetwork with an invalid status",
                                "Id" to id,
                                "AdNetwork" to target.adNetwork,
                                "State" to currentState::class.simpleName,
                            )
                        }

                        is FailedState -> {
                            Tlog.warn(
                                LogTag.T_MEDIATOR,
                                LogTag.T_REQUEST,
                                "Request error was triggered for an adNetwork with 'FAILED' status",
                                "Id" to id,
                                "AdNetwork" to target.adNetwork,
                            )
                        }

                        is FilledState -> {
                            // Throws InvalidRequestStateError when a filled network has no request
                            // info for this id.
                            val info = stateHolder.requestInfos[id]
                                ?: throw InvalidRequestStateError("No request info was found for the provided id")

                            // filledSubNetwork is the name of the first sub-network response whose
                            // status is FILLED, or null when none is.
                            stateHolder.refillRelay.accept(
                                RefillInfo(
                                    requestId = info.requestId,
                                    zoneId = info.zoneId,
                                    filledNetwork = target.adNetwork,
                                    filled = false,
                                    response = subNetworksResponse,
                                    connectionType = info.connectionType,
                                    filledSubNetwork = subNetworksResponse.firstOrNull { subNetworkResponse -> subNetworkResponse.fillStatus == AdNetworkFillStatus.FILLED }?.adNetworkName
                                )
                            )
                        }

                        is PendingState -> {
                            if (adNetworkState.state is PendingState) {
                                // Latency is now minus the pending state's startTime; for example,
                                // a start at 200 and an error at 500 record 300.
                                adNetworkState.state = FailedState(errorMessage, now() - currentState.startTime, subNetworksResponse)
                            }
                            // canComplete is false while any network is pending, or while any is
                            // idle and the tracker is not finished, so the result waits for the
                            // rest of the waterfall.
                            if (tracker.canComplete()) {
                                stateHolder.fillRelay.accept(
                                    stateHolder.buildResult(
                                        id,
                                        stateHolder.requestInfos[id] ?: throw InvalidRequestStateError("No request info was found for the provided id"),
                                        tracker
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // start the request again when its stored ad network is this one
            val adNetwork = completedRequests[params.id]?.filledNetwork ?: stateHolder.adNetworks[params.id]
            // A completed request's filled network takes precedence, and the state holder's
            // network for this ad identity is the fallback.
            if (adNetwork == target.adNetwork)
                request.start(params, activity)
        }
    }
}
