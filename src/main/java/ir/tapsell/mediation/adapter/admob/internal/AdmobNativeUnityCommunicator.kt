package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

/**
 * Asks the Unity game object to load, show and destroy an Admob native ad, under its mediation
 * request id as the ad id.
 */
internal class AdmobNativeUnityCommunicator(gateway: UnityGateway, moshi: TapsellMoshi) :
    AbstractUnityCommunicator(gateway, moshi) {

    /**
     * Sent as JSON of AdmobNativeAdRequestInfo, so the game reads adId and zoneId under those
     * field names.
     */
    fun requestAd(requestId: String, zoneId: String) = sendMessageToUnity(
        "OnAdmobNativeAdRequest",
        toJson(AdmobNativeAdRequestInfo::class.java, AdmobNativeAdRequestInfo(requestId, zoneId))
    )

    /**
     * Show and destroy send the bare request id, not JSON.
     */
    fun showAd(requestId: String) = sendMessageToUnity("OnAdmobNativeAdShow", requestId)

    fun destroyAd(requestId: String) = sendMessageToUnity("OnAdmobNativeAdDestroy", requestId)
}

/** The ad to load, as sent to Unity: the ad id and the Admob ad unit. */
internal data class AdmobNativeAdRequestInfo(val adId: String, val zoneId: String)
