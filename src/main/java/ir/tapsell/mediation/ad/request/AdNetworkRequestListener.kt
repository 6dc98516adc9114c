package ir.tapsell.mediation.ad.request

/**
 * How an adapter answers a request, once per mediation request id.
 */
interface AdNetworkRequestListener {
    /**
     * id is the mediation request id. subNetworksResponse may be empty, as AdRequest passes on
     * failure.
     */
    fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>)
    fun onFailure(id: String, message: String, subNetworksResponse: List<AdNetworkFillResponse>)
}
