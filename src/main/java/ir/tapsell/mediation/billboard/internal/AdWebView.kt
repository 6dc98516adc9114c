/*
 * Builds a WebView for ad content that fills its FrameLayout parent, runs JavaScript, sends
 * console output to ConsoleChromeClient, starts with a cleared cache, accepts mixed content, hides
 * scroll bars and shuts off direct clicks.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

internal class AdWebView(context: Context) : WebView(context) {

    init {
        setupLayoutParams()
        enableJavaScript()
        setupChromeClient()
        // Passing true clears the cached files on disk as well as the in-memory cache.
        clearCache(true)
        allowMixedContent()
        disableClicks()
        hideScrollBars()
    }

    private fun setupChromeClient() {
        webChromeClient = ConsoleChromeClient(webView = this)
    }

    private fun enableJavaScript() {
        settings.javaScriptEnabled = true
    }

    private fun allowMixedContent() {
        // Compatibility mode lets an HTTPS page load some plain HTTP content, such as images, that
        // the strict mode would block.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    private fun setupLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
    }

    // Direct interaction is blocked; touches are only reported as clicks
    private fun disableClicks() {
        isClickable = false
        isEnabled = false
        isLongClickable = false
        setOnLongClickListener { /*ignore*/ true }
        setOnClickListener { /*ignore*/ }

        setOnTouchListener { _, _ ->
            performClick()
            true
        }
    }

    private fun hideScrollBars() {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }
}
