/*
 * Logs a failed activity-duration update with the session id and number, then publishes false on
 * the shared enabledRelay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.session.SessionException

internal class SessionDurationErrorHandler(
    private val sessionProvider: SessionProvider
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Only a SessionException adds extra log fields, and null details are dropped; any other
        // Throwable yields an empty list.
        Tlog.error(
            LogTags.SESSION,
            "Error trying to update activity duration in sessionFlow",
            error,
            "Session Id" to sessionProvider.sessionIdProvider.sessionId,
            "Session Num" to sessionProvider.sessionIdProvider.sessionNumber,
            *((error as? SessionException)?.details?.filterNotNull() ?: emptyList()).toTypedArray()
        )
        sessionProvider.enabledRelay.accept(false)
    }

}
