package ir.tapsell.mediation.unity

import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.core.moshi.TapsellMoshi

/**
 * Sends JSON messages to the Unity game object.
 */
abstract class AbstractUnityCommunicator(private val gateway: UnityGateway, private val moshi: TapsellMoshi) {
    open fun <T> toJson(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)

    open fun sendMessageToUnity(method: String, message: String) =
        UnityPlayer.UnitySendMessage(gateway.gameObject, method, message)
}
