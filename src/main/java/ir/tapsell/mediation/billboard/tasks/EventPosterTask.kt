/*
 * Sends a snapshot of the pending ad events in one call. Success and failure each flow through a
 * chain of callbacks, and both chains report to a one-step state holder that finishes the task.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.internal.AdEventProvider
import ir.tapsell.mediation.billboard.internal.EventsSentCallback
import ir.tapsell.mediation.billboard.internal.SendErrorLogger
import ir.tapsell.mediation.billboard.internal.SendResultHandler
import ir.tapsell.mediation.billboard.internal.SendSuccessLogger
import ir.tapsell.mediation.billboard.internal.StepFailureCallback
import ir.tapsell.mediation.billboard.internal.SuccessCleanup
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy

/**
 * Posts the pending ad events; those sent are dropped from the pending list, a failure is retried.
 */
class EventPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("EventPoster", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val handler = AdEventProvider.get()
        // The copy fixes which events this run sends, even if more are added during the call.
        val events = ArrayList(handler.pendingEvents)
        if (events.isEmpty()) return result.success()
        // The holder is built for one step, and both callback chains refer to it as step 0.
        val stateHolder = MultiStepActionStateHolder(1, SendResultHandler(result))
        // On success the chain goes through logging to SuccessCleanup with this exact event list.
        // On failure it goes through logging to StepFailureCallback.
        callBy(
            handler.repository.dataApiService.postEvents(events),
            EventsSentCallback(SendSuccessLogger(events, SuccessCleanup(handler, events, stateHolder, 0))),
            SendErrorLogger(StepFailureCallback(stateHolder, 0))
        )
    }
}
