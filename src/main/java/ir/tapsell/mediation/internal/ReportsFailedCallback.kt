/*
 * Logs a failed report send and its throwable under the mediator and report tags, then still runs
 * the given callback.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

class ReportsFailedCallback(
    private val callback: () -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Tlog.error(
            LogTag.T_MEDIATOR, LogTag.T_REPORT, "Failure trying to send ad reports.", throwable
        )
        callback()
    }
}
