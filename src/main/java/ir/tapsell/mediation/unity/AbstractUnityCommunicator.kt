/*
 * Serializes values with the Moshi adapter for their class and runs a UnitySendMessageTask at once
 * with the gateway, method and message; both methods are open.
 */
package ir.tapsell.mediation.unity

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.internal.UnitySendMessageTask

/**
 * Sends JSON messages to the Unity game object.
 */
abstract class AbstractUnityCommunicator(private val gateway: UnityGateway, private val moshi: TapsellMoshi) {
    open fun <T> toJson(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)

    open fun sendMessageToUnity(method: String, message: String) =
        UnitySendMessageTask(gateway, method, message)()
}
