package ir.tapsell.mediation.billboard.internal

import android.content.Context

internal class WebViewLoader(
    private val controller: WebviewController,
    private val context: Context,
    private val url: String,
    private val content: String?,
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
            // HTML content is loaded with the URL as its base; without content the URL itself is loaded.
            val url = this@WebViewLoader.url
            content?.let { loadDataWithBaseURL(url, it, "text/html", "UTF-8", null) } ?: loadUrl(url)
        }
    }
}
