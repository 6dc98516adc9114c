package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationPlayer
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Reports the end of a web view element's page load, or its failure.
 */
internal class ApiWebViewClient(
    private val view: AdWebView,
    private val failed: (Throwable) -> Unit,
    private val loaded: (AdWebView) -> Unit,
) : WebViewClient() {
    private var error: Throwable? = null

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // Each load starts with no error, so a failure on an earlier page cannot fail this one.
        error = null
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, webError: WebResourceError?) {
        // A null request is treated as the main frame; errors of subresources alone do not fail
        // the page.
        if (request?.isForMainFrame != false) {
            error = TapsellException("Webview load failure: ${webError?.description}")
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // Exactly one of failed or loaded runs per finished page, because failed returns Unit,
        // never null.
        error?.let(failed) ?: loaded(view)
    }
}

/**
 * The web page asked to close: the ad's current page is dismissed.
 */
internal class PageDismissAction(private val element: BillboardElement) : () -> Unit {
    override fun invoke() {
        Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering page dismiss")
        // This only signals on the ready relay; the listeners on it do the closing.
        element.adStateNotifier.readyRelay.accept(element.adId)
    }
}

/**
 * The web page asked to start an intent: its action on its URI, in its package when one is given,
 * as a service when isService is "true" and as an activity otherwise.
 */
internal class ContextShowCallback(private val element: BillboardElement, private val context: Context) : (IntentData) -> Unit {
    override fun invoke(data: IntentData) {
        // NEW_TASK lets startActivity work from a context that is not an activity. A null package
        // leaves the intent unrestricted.
        val intent = Intent(data.actionType, Uri.parse(data.uri)).setPackage(data.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A failure such as no matching activity or a refused service start is logged, not thrown
        // back into the web view.
        runCatching { if (data.isService == "true") context.startService(intent) else context.startActivity(intent) }
            .onFailure { Tlog.error(LogComponent.TAG, LogComponent.WEBVIEW, "Unable to start the web page's intent", it, "URI" to data.uri) }
    }
}

/**
 * The page has loaded: the element appears and plays its appear animations.
 */
internal class WebViewLoadedCallback(
    private val element: BillboardElement,
    private val onAppeared: ShowOnAppearLambda,
    private val container: FrameLayout,
) : (AdWebView) -> Unit {
    override fun invoke(webView: AdWebView) {
        // Appearance is reported before the animations start.
        onAppeared()
        AnimationPlayer.play(container, element.animation)
    }
}
