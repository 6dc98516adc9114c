/*
 * Applies a successful load. It moves an IDLE controller to LOADED and stores the web view. If a
 * container is set, it shows the view there. Finally it hands the view to the loaded callback.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException
import ir.tapsell.mediation.core.internal.uiExecutor

internal class WebviewLoadedHandler(private val controller: WebviewController) : Function1<AdWebView, Unit> {
    override fun invoke(webview: AdWebView) {
        // A load result that arrives after a failure or termination is dropped, and the loaded
        // callback is not called.
        if (controller.state != LoadStatus.IDLE) {
            return
        }
        controller.state = LoadStatus.LOADED
        val state = LoadStatus.LOADED
        controller.webView = webview
        // Show the webview right away when a container was already given
        controller.container?.let {
            if (controller.state == state) {
                uiExecutor(ShowWebviewAction(controller, it))
            } else {
                controller.errorCallback?.invoke(
                    IllegalWebviewStateException(
                        controller.state.name,
                        "show"
                    )
                )
            }
        }
        controller.loadedCallback?.invoke(webview)
    }
}
