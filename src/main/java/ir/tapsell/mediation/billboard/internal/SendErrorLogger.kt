/*
 * Logs a failed event send together with its throwable, then runs the callback, so the callback
 * runs on errors too.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class SendErrorLogger(
    private val callback: () -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error(
            TAG,
            EVENT,
            "Failure trying to send ad events.",
            error
        )

        callback.invoke()
    }
}
