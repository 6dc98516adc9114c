/*
 * Forwards Billboard native ad events to Unity. Each method serializes an info object to JSON with
 * Moshi and sends it under a fixed callback name.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adapter.billboard.unity.BillboardNativeAdDestroyInfo
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

internal class BillboardUnityCommunicator(unityGateway: UnityGateway, moshi: TapsellMoshi) : AbstractUnityCommunicator(unityGateway, moshi) {

    /**
     * The full show info becomes the payload of OnBillboardNativeAdShow.
     */
    fun notifyAdShow(showInfo: BillboardNativeAdShowInfo) {
        sendMessageToUnity(
            "OnBillboardNativeAdShow",
            toJson(BillboardNativeAdShowInfo::class.java, showInfo)
        )
    }

    /**
     * The impression reuses the destroy-info type, so its payload carries only the mediation ad id
     * and the ad id.
     */
    fun notifyImpression(mediationAdId: String, adId: String) {
        sendMessageToUnity(
            "OnBillboardNativeAdImpression",
            toJson(BillboardNativeAdDestroyInfo::class.java, BillboardNativeAdDestroyInfo(mediationAdId, adId))
        )
    }

    /**
     * Sends the same two-id payload as an impression, but under OnBillboardNativeAdDestroy.
     */
    fun notifyAdDestroy(mediationAdId: String, adId: String) {
        sendMessageToUnity(
            "OnBillboardNativeAdDestroy",
            toJson(
                BillboardNativeAdDestroyInfo::class.java,
                BillboardNativeAdDestroyInfo(mediationAdId, adId)
            )
        )
    }
}
