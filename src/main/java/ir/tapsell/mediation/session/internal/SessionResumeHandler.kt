package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart

/**
 * Updates session activities on each activity resume, starting a session when none are recorded.
 */
internal class SessionResumeHandler(
    private val sessionFlow: SessionProvider
) : (String) -> Unit {

    override fun invoke(activity: String) {
        // there is no pre-existing session -> create new session and add a session activity
        if (sessionFlow.activities.isEmpty()) {
            // no previous activities were resumed -> add the current one
            val sessionActivity = SessionActivity(
                name = activity,
                startTime = now(),
                endTime = now(),
                pauseTime = 0
            )
            // The list is empty before this add, so last() below always has an element.
            sessionFlow.activities.add(sessionActivity)

            Tlog.trace(LogTags.SESSION, "Added a new activity to session", "Session" to sessionFlow.activities)

            val sessionIdProvider = sessionFlow.sessionIdProvider
            // start a new session if user should receive a new id
            if (sessionIdProvider.needsNewSession) {
                sessionIdProvider.sessionId = IdGenerator.generateId()
                // Incremented in storage, e.g. -1 becomes 0 on the very first session.
                sessionIdProvider.sessionNumber += 1
                sessionIdProvider.needsNewSession = false
            }

            // Emitted on every resume into an empty list, even when the id and number are reused.
            sessionFlow.stateRelay.accept(
                SessionStart(sessionIdProvider.sessionId, sessionIdProvider.sessionNumber)
            )
        } else if (sessionFlow.activities.last().name != activity) {
            // new activity -> add it to session
            val sessionActivity = SessionActivity(activity, now(), now(), 0)
            sessionFlow.activities.add(sessionActivity)

            Tlog.trace(LogTags.SESSION, "Added a new activity to session", "Session" to sessionFlow.activities)
        } else if (sessionFlow.activities.last().name == activity) {
            // activity had last been resumed -> update its time
            val sessionActivity = sessionFlow.activities.last()
            sessionActivity.endTime = now()
            sessionFlow.activities.save()
        }

        Tlog.trace(
            LogTags.SESSION, "SessionFlow was updated due to activity resume",
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Num" to sessionFlow.sessionIdProvider.sessionNumber,
            "Last Activity" to sessionFlow.activities.last()
        )

        // Re-enables the flow after every branch, matching the error handler.
        sessionFlow.enabledRelay.accept(true)
    }

}
