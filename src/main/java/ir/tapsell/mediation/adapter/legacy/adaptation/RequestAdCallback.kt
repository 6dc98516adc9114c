/*
 * Adapts the legacy SDK's request-result listener for one full-screen request. Each outcome is
 * wrapped, with the shared request state, listener and request id, into an action that runs on the
 * CPU executor.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.AdAvailableAction
import ir.tapsell.mediation.adapter.legacy.internal.AdRequestState
import ir.tapsell.mediation.adapter.legacy.internal.ReportFailureAction
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.AdRequestResultListener

/**
 * The legacy SDK's answer to one full-screen ad request, handled on the CPU executor.
 */
internal class RequestAdCallback(
    private val state: AdRequestState,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String,
) : AdRequestResultListener {
    /**
     * The ad id may be null; it goes to AdAvailableAction as is, along with the zone.
     */
    override fun onAdAvailable(adId: String?) =
        cpuExecutor(AdAvailableAction(adId, state, listener, requestId, zoneId))

    /**
     * The nullable message is passed on unchanged rather than replaced with an empty string.
     */
    override fun onError(message: String?) =
        cpuExecutor(ReportFailureAction(state, listener, requestId, message))
}
