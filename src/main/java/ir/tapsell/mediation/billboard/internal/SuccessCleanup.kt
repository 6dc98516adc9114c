/*
 * After a successful send, removes the sent events from the handler's pendingEvents and then
 * reports this step as a success to the state holder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.AdEventHandler
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

/**
 * @param handler AdEventHandler
 * @param eventsToRemove List<Event>
 * @param stateHolder MultiStepActionStateHolder
 * @param step Int
 */
internal class SuccessCleanup(
    private val handler: AdEventHandler,
    private val eventsToRemove: List<Event>,
    private val stateHolder: MultiStepActionStateHolder,
    private val step: Int,
) : () -> Unit {
    override fun invoke() {
        // Removal comes before onSuccess, so the sent events are already out of the pending list
        // when the step is reported as done.
        handler.pendingEvents.removeAll(eventsToRemove)
        stateHolder.onSuccess(step)
    }
}
