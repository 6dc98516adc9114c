/*
 * Turns a failed ad's id and message into a Failure event and gives a FailureTask with the handler
 * to cpuExecutor to run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.FailureTask
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * @param handler AdEventHandler
 */
internal class FailureSender(
    private val handler: AdEventHandler,
) : (FailedAdInfo) -> Unit {
    override fun invoke(info: FailedAdInfo) {
        val event = Event.Failure(info.adId, message = info.message)
        cpuExecutor(FailureTask(handler, event))
    }
}
