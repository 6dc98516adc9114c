/*
 * Receives the legacy SDK's native request result for one mediation request id and hands it to
 * native actions on the CPU executor. On success the action gets the adapter, the original request
 * and the SDK's ad id; on failure it gets only the listener, the request id and the message.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.internal.LegacyNativeAdapter
import ir.tapsell.mediation.adapter.legacy.internal.NativeRequestFailureAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeRequestSuccessAction
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.NativeAdResultListener

/**
 * The legacy SDK's answer to one native ad request, reported under the mediation request id
 * (requestId), on the CPU executor.
 */
internal class NativeAdRequestCallback(
    private val adapter: LegacyNativeAdapter,
    private val requestId: String,
    private val request: AdapterRequest.Native,
    private val listener: AdNetworkRequestListener,
) : NativeAdResultListener {
    /**
     * The SDK's adId is a separate value from requestId, and both are handed to the action.
     */
    override fun onAdAvailable(adId: String) =
        cpuExecutor(NativeRequestSuccessAction(adapter, requestId, request, adId, listener))

    /**
     * A null message becomes an empty string before the failure is reported.
     */
    override fun onError(message: String?) =
        cpuExecutor(NativeRequestFailureAction(listener, requestId, message.orEmpty()))
}
