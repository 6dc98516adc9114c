/*
 * Handles a failure while updating the session flow on activity resume: it logs the error with the
 * current session id and number, then signals the enabled relay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class SessionResumeErrorHandler(
    private val sessionFlow: SessionProvider
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Tlog.error(
            LogTags.SESSION, "Error trying to update session flow on activity resume", e,
            "Session Id" to sessionFlow.sessionIdProvider.sessionId,
            "Session Num" to sessionFlow.sessionIdProvider.sessionNumber
        )
        // Sends true, as the successful resume path also does, so the relay gets the same signal
        // whether the update succeeded or failed.
        sessionFlow.enabledRelay.accept(true)
    }

}
