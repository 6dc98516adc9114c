/*
 * Turns AdMob load outcomes into per-network fill reports for an AdNetworkRequestListener. Both
 * paths map each adapter response in the ResponseInfo to an AdNetworkFillResponse, naming the
 * network through infoAdapter.networkResolver and converting the latency with millis.
 * handleFailure then calls onFailure, and handleSuccess calls onSuccess.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis

internal class AdmobLoadResultHandler(
    private val infoAdapter: AdmobInfoAdapter,
) {
    fun handleFailure(mediationRequestId: String, adError: LoadAdError, listener: AdNetworkRequestListener) {
        val message = adError.message
        // Without responseInfo the failure is reported with an empty list. With it, every entry is
        // marked FAILED, even one whose own adError is null.
        val adapterResponses = adError.responseInfo?.adapterResponses?.map { info ->
            AdNetworkFillResponse(
                adNetworkName = infoAdapter.networkResolver.resolveAdNetworkName(info.adSourceName),
                fillStatus = AdNetworkFillStatus.FAILED,
                latencyDuration = info.latencyMillis.millis,
                errorMessage = info.adError?.message
            )
        } ?: emptyList()
        listener.onFailure(mediationRequestId, message, adapterResponses)
    }

    fun handleSuccess(
        mediationRequestId: String,
        type: AdType,
        info: ResponseInfo?,
        listener: AdNetworkRequestListener,
    ) {
        if (info != null) {
            Tlog.trace(
                LogTag.SDK,
                "New $type Ad was loaded successfully",
                "MediationAdapterClassName" to info.mediationAdapterClassName,
            )

            val adapterResponses = info.adapterResponses.map { adapterInfo ->
                val adNetworkName = infoAdapter.networkResolver.resolveAdNetworkName(adapterInfo.adSourceName)
                val latencyMillis = adapterInfo.latencyMillis
                val error = adapterInfo.adError

                // A response without latency and without error was never reached
                val fillStatus = when {
                    // A null adError renders as the string "null" in the template, so these checks
                    // test for a missing error. For example, latency 0 with no error gives
                    // UNREACHED, latency 150 with no error gives FILLED, and any error gives
                    // FAILED whatever the latency.
                    latencyMillis == 0L && "$error" == "null" -> AdNetworkFillStatus.UNREACHED
                    "$error" == "null" -> AdNetworkFillStatus.FILLED
                    else -> AdNetworkFillStatus.FAILED
                }

                AdNetworkFillResponse(
                    adNetworkName = adNetworkName,
                    fillStatus = fillStatus,
                    latencyDuration = adapterInfo.latencyMillis.millis,
                    errorMessage = adapterInfo.adError?.message
                )
            }
            listener.onSuccess(mediationRequestId, adapterResponses)
        } else {
            // A null ResponseInfo still counts as a success, reported with no per-network entries.
            listener.onSuccess(mediationRequestId, emptyList())
        }
    }

}
