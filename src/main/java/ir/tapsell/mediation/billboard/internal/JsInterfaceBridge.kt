/*
 * Exposes close and startIntent to page JavaScript under the name returned by getName. Each call
 * is logged and then forwarded to the matching constructor callback on the UI thread.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class JsInterfaceBridge(
        private val onClose: () -> Unit,
        private val onStartIntent: (IntentData) -> Unit
) : Named {

    override fun getName() = "JSInterface"

    @JavascriptInterface
    fun close() {
        // Called from a JavaScript thread; the callback is moved to the UI thread
        uiExecutor {
            Tlog.trace(LogComponent.TAG, LogComponent.JAVASCRIPT, "Webview was closed successfully.")
            onClose()
        }
    }

    @JavascriptInterface
    fun startIntent(actionType: String, uri: String, isService: String, requestCode: String, extra: String?) {
        // Like close, this runs on the UI thread, and all five strings, including the nullable
        // extra, go into IntentData exactly as received.
        uiExecutor {
            Tlog.trace(LogComponent.TAG, "Webview ad was clicked.", "ActionType" to actionType, "URI" to uri)
            onStartIntent(IntentData(actionType, uri, isService, requestCode, extra))
        }
    }
}
