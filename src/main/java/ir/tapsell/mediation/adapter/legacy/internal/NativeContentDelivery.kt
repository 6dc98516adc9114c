package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

/**
 * Sends native ad content to the Unity game object, which draws the ad and reports its events
 * back by request id: the content goes out with the request id as its ad id.
 */
internal class NativeContentDelivery(gateway: UnityGateway, moshi: TapsellMoshi) :
    AbstractUnityCommunicator(gateway, moshi) {

    /**
     * The content is copied with adId set to the request id, so Unity's events name the request.
     * The caller's object is left unchanged.
     */
    fun deliverContent(requestId: String, content: LegacyNativeBannerContent) = sendMessageToUnity(
        "OnLegacyNativeAdLoaded",
        toJson(LegacyNativeBannerContent::class.java, content.copy(adId = requestId))
    )

    /**
     * Unity matches this id against the adId sent at delivery, which is the request id.
     */
    fun destroyAd(id: String) = sendMessageToUnity("OnLegacyNativeAdDestroy", id)
}
