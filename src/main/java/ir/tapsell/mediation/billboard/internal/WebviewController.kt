/*
 * Tracks one ad web view through the IDLE, LOADED, FAILED and TERMINATED states and holds the
 * callbacks and container it reports to. The load method starts loading on the UI executor, but
 * only from IDLE. The loaded and failed handlers move the state out of IDLE once. The callFunction
 * method runs JavaScript only when LOADED.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * this class handles the webview state and view attaching to proper views in the code
 */
internal class WebviewController(webViewState: WebViewState) {
    var webView: AdWebView? = null
    var context: Context? = webViewState.context
    var config: Named? = webViewState.api
    var loadedCallback: Function1<AdWebView, Unit>? = webViewState.onLoad
    var errorCallback: Function1<Throwable, Unit>? = webViewState.onError
    var container: FrameLayout? = webViewState.container
    val listener: Visibility2 = webViewState.visibility
    var state: LoadStatus = LoadStatus.IDLE

    val loadedHandler = WebviewLoadedHandler(this)
    val failedHandler = FailureHandler(this)

    fun load(url: String, content: String? = null) {
        if (state != LoadStatus.IDLE) {
            errorCallback?.invoke(IllegalWebviewStateException(state.name, "load"))
            return
        }
        // With no context, the call does nothing and reports no error.
        context?.let {
            uiExecutor(WebViewLoader(this, it, url, content))
        }
    }

    fun callFunction(name: String, vararg params: String) {
        if (state != LoadStatus.LOADED) {
            errorCallback?.invoke(IllegalWebviewStateException(state.name, "function execution"))
            return
        }
        // Each param becomes a JavaScript template literal with backslash, backtick and dollar
        // escaped, so a`b is passed as `a\`b`.
        val args = params.joinToString(",") {
            "`${it.replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$")}`"
        }
        webView?.evaluateJavascript("$name($args);", null)
    }

    /**
     * After this, load and callFunction return early, and with errorCallback null nothing is
     * reported.
     */
    fun terminate() {
        state = LoadStatus.TERMINATED
        context = null
        webView = null
        config = null
        loadedCallback = null
        errorCallback = null
        container = null
    }
}
