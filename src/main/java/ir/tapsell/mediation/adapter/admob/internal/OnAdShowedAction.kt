/*
 * Only logs a trace entry when full-screen content appears; no listener is notified.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal object OnAdShowedAction : () -> Unit {

    override fun invoke() {
        Tlog.trace(LogTag.SDK, "onAdShowedFullScreenContent")
    }
}
