/*
 * Adds the time elapsed since the last activity in the persisted session flow was resumed to that
 * activity's duration. It first checks that the given name matches that last entry. It then saves
 * the list, logs the new duration and publishes false on the shared enabledRelay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.session.SessionException

internal class ActivityDurationUpdater(
    private val sessionProvider: SessionProvider
) : (String) -> Unit {

    override fun invoke(activityName: String) {
        sessionProvider.apply {
            // An empty flow, or a name that differs from the last entry, throws SessionException
            // before any duration is changed or saved.
            if (sessionFlow.isEmpty())
                throw SessionException("SessionFlow is empty", "Activity Name" to activityName)
            // Example: endTime 10:00:00 and now 10:00:04 add 4000 ms to duration.
            if (sessionFlow.last().name != activityName)
                throw SessionException(
                    "Wrong value as last seen activity in sessionFlow",
                    "Expected" to activityName,
                    "Actual" to sessionFlow.last().name
                )
            // Adds only the time since this activity was last resumed (endTime), so repeated
            // updates accumulate into duration.
            sessionFlow.last().duration += now().minus(sessionFlow.last().endTime).toMillis()
            sessionFlow.save()
            Tlog.trace(
                LogTags.SESSION,
                "Activity duration was updated in the sessionFlow",
                "Session Id" to sessionIdProvider.sessionId,
                "Session Num" to sessionIdProvider.sessionNumber,
                "Activity" to sessionFlow.last().name,
                "Duration" to sessionFlow.last().duration,
            )
            // This runs only after a successful save and log.
            enabledRelay.accept(false)
        }
    }

}
