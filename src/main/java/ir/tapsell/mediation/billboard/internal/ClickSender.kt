/*
 * Wraps the click's adId and detail in a Click event and gives a ClickTask with the handler to
 * cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler
import ir.tapsell.mediation.billboard.ad.event.ClickTask
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * @param handler AdEventHandler
 */
internal class ClickSender(private val handler: AdEventHandler) : (ClickInfo) -> Unit {
    override fun invoke(info: ClickInfo) {
        val event = Event.Click(info.adId, detail = info.detail)
        cpuExecutor(ClickTask(handler, event))
    }
}
