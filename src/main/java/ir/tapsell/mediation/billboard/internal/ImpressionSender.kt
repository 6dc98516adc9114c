/*
 * Wraps the given adId in an Impression event and gives an ImpressionTask with the handler to
 * cpuExecutor to run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.ImpressionTask
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * @param handler AdEventHandler
 */
internal class ImpressionSender(private val handler: AdEventHandler) : (String) -> Unit {
    override fun invoke(adId: String) {
        val event = Event.Impression(adId)
        cpuExecutor(ImpressionTask(handler, event))
    }
}
