/*
 * Wraps the bridge's close notification as a no-argument function that logs the close and then
 * forwards it to the bridge.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class CloseCallbackAction(private val bridge: JsBridge) : () -> Unit {
    override fun invoke() {
        Tlog.trace(LogComponent.TAG, LogComponent.JAVASCRIPT, "Webview was closed successfully.")
        bridge.onClose()
    }
}
