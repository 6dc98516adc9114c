/*
 * Holds the session identity: a stored session number that defaults to -1, so the first new
 * session makes it 0, plus an in-memory id and a new-session flag.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.TapsellStorage

internal class SessionIdProvider(
    tapsellStorage: TapsellStorage
) {

    var sessionNumber by tapsellStorage.storedInt(
        column = "user_session_number",
        defaultValue = -1
    )
    var sessionId: String = ""
    var needsNewSession = true

}
