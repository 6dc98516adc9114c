/*
 * Traces an onAdOpened event under the SDK log tag when invoked.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal object AdOpenedLogAction : () -> Unit {

    override fun invoke() = Tlog.trace(LogTag.SDK, "onAdOpened")

}
