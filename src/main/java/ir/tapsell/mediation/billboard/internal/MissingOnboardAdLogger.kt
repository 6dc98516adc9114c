/*
 * Callback bound to one ad id that logs an error with that id attached as a key-value pair when no
 * onboard ad matches it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class MissingOnboardAdLogger(private val adId: String) : () -> Unit {
    override fun invoke() {
        Tlog.error(LogSource.tag, LogTag.T_SHOW, LogSource.domain, "No onboard ad was found with the provided id.", "adId" to adId)
    }
}
