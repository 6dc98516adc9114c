/*
 * Hands each WebView console message to ConsoleMessageLogTask on cpuExecutor, then returns the
 * base WebChromeClient result, so the default console handling still applies.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ConsoleChromeClient(private val webView: AdWebView) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        cpuExecutor(ConsoleMessageLogTask(consoleMessage))
        return super.onConsoleMessage(consoleMessage)
    }
}
