package ir.tapsell.mediation.billboard.internal

import android.content.Context

internal class WebViewLoader(
    private val controller: WebviewController,
    private val context: Context,
    private val url: String
) : () -> Unit {
    /**
     * Builds a new web view on each call; the interface, client and visibility are set before
     * loadUrl so they apply to that load.
     */
    override fun invoke() {
        AdWebView(context).apply {
            // The interface is exposed to page JavaScript under the config's own name, and only
            // when a config is set.
            controller.config?.let { addJavascriptInterface(it, it.name) }
            webViewClient = ApiWebViewClient(this, controller.failedHandler, controller.loadedHandler)
            visibility = controller.listener.toViewVisibility()
            loadUrl(this@WebViewLoader.url)
        }
    }
}
