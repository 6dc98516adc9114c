package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Error side of one network's request: adapter failures and the timeout after time both end in
 * onRequestError; a timeout carries responses.
 */
internal abstract class BaseRequestCallback(
    val time: Time,
    private val responses: List<AdNetworkFillResponse>
) {
    abstract fun onRequestError(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>)

    /**
     * A timeout reports the responses given at construction, with the fixed message "Tapsell
     * timeout".
     */
    fun onTimeout(id: String) = onRequestError(id, "Tapsell timeout", responses)
}
