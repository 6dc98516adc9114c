/*
 * Background work task that decides whether the user session has ended. It first injects its
 * dependencies from SessionComponent. Only if the app is not in the foreground does it log the
 * flow and publish a SessionStop with the session id, number, activity names and summed durations.
 * It then clears the stored flow and marks that a new session is needed. Once injection succeeds,
 * it reports success whether or not the session ended.
 */
package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.session.SessionStop
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.LogTags
import ir.tapsell.mediation.session.internal.SessionProvider
import ir.tapsell.mediation.session.lifecycle.AppState
import javax.inject.Inject

internal class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("sessionEndDetector", context, workerParameters) {

    @Inject
    lateinit var sessionProvider: SessionProvider

    @Inject
    lateinit var appState: AppState

    override fun perform(result: TaskResult) {
        // Injection must come before any lateinit field is read; a missing component throws
        // TapsellException instead of reporting success.
        TapsellInternals.getComponent(SessionComponent::class.java)?.also {
            it.inject(this)
        } ?: throw TapsellException(
            "Error trying to retrieve Session component instance in Session-end detector task"
        )
        // The session only ends if the app is still in background when the task runs
        if (!appState.onForeground) {
            Tlog.trace(
                LogTags.SESSION,
                "User session ended",
                "Id" to sessionProvider.sessionIdProvider.sessionId,
                "Num" to sessionProvider.sessionIdProvider.sessionNumber,
                "Flow" to sessionProvider.sessionFlow.map { it.name },
            )
            // Example: durations of 3000 ms and 1500 ms give a total of 4500 ms.
            sessionProvider.sessionStopRelay.accept(
                SessionStop(
                    sessionProvider.sessionIdProvider.sessionId,
                    sessionProvider.sessionIdProvider.sessionNumber,
                    sessionProvider.sessionFlow.map { it.name },
                    sessionProvider.sessionFlow.sumOf { it.duration }
                )
            )
            // Clearing comes after publishing, so the SessionStop is built from the full flow and
            // the next session starts from an empty list.
            sessionProvider.sessionFlow.clear()
            sessionProvider.sessionIdProvider.needsNewSession = true
        }
        result.success()
    }
}
