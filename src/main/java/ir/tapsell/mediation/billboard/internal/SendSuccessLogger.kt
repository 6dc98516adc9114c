/*
 * After a successful send, logs how many events of each type were sent, then runs the callback.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * @param events List<Event>
 * @param callback () -> Unit
 */
internal class SendSuccessLogger(
    private val events: List<Event>,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Events are counted by class simple name; two Click events and one Impression give
        // {Click=2, Impression=1}.
        val counts = events.groupBy {
            it::class.simpleName
        }.mapValues {
            it.value.size
        }

        Tlog.debug(
            TAG,
            EVENT,
            "Events were successfully sent.",
            "Count" to counts
        )

        callback.invoke()
    }
}
