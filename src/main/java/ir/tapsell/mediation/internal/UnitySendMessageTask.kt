/*
 * Sends one message to a method on the Unity game object named by the gateway, and logs and
 * reports any failure.
 */
package ir.tapsell.mediation.internal

import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.UnityConstants
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.unity.UnityGateway

internal class UnitySendMessageTask(
    private val gateway: UnityGateway, private val methodName: String, private val message: String
) : () -> Unit {
    override fun invoke() {
        try {
            UnityPlayer.UnitySendMessage(gateway.gameObject, methodName, message)
        } catch (e: Exception) {
            // The error report is built on cpuExecutor rather than the calling thread. The method
            // name and message are attached so the failed call can be identified.
            cpuExecutor {
                Tlog.error
                    .message("Unable to send unity message.")
                    .withTag(UnityConstants.LogTag.T_UNITY)
                    .withError(e)
                    .withData("MessageName", methodName)
                    .withData("Message", message)
                    .reportToSentry()
                    .log()
            }
        }
    }
}
