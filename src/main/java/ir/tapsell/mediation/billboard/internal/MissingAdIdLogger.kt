/*
 * Stateless callback that logs one fixed error, under the show log tag, when the full screen
 * activity gets no ad id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal object MissingAdIdLogger : () -> Unit {
    override fun invoke() {
        Tlog.error(LogSource.tag, LogTag.T_SHOW, LogSource.domain, "No ad id was provided in full screen activity.")
    }
}
