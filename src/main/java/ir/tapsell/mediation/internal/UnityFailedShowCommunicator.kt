/*
 * Sends a failed-show event to Unity. The ad id and message are wrapped in a FailedShowResponse
 * and converted with the base class's toJson. The result is delivered under the name
 * "OnFailedShow".
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.unity.AbstractUnityCommunicator
import ir.tapsell.mediation.unity.FailedShowResponse
import ir.tapsell.mediation.unity.UnityGateway

class UnityFailedShowCommunicator(gateway: UnityGateway, moshi: TapsellMoshi) : AbstractUnityCommunicator(gateway, moshi) {

    fun sendFailedShow(adId: String, message: String) {
        val response = FailedShowResponse(adId, message)
        val json = toJson(FailedShowResponse::class.java, response)
        sendMessageToUnity("OnFailedShow", json)
    }
}
