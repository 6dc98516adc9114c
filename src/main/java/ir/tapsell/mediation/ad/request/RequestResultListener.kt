package ir.tapsell.mediation.ad.request

/**
 * The app's listener for one ad request: the ad id to show on success, the reason on failure.
 */
interface RequestResultListener {
    fun onSuccess(adId: String)
    fun onFailure(message: String)
}
