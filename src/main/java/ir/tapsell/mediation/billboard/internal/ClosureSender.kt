/*
 * Builds a Closure event for an ad in the handler's registry and gives a ClosureTask to
 * cpuExecutor; an adId missing from the registry sends nothing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler
import ir.tapsell.mediation.billboard.ad.event.ClosureTask
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * @param handler AdEventHandler
 */
internal class ClosureSender(private val handler: AdEventHandler) : (String) -> Unit {
    override fun invoke(adId: String) {
        val entry = handler.adRegistry.ads[adId]
        if (entry != null) {
            val pages = entry.ad.pages
            // pagesState holds one flag per page in page order, each being that BillboardPage's
            // completed flag.
            val event = Event.Closure(adId, pagesState = pages.map { it.completed })
            cpuExecutor(ClosureTask(handler, event))
        }
    }
}
