/*
 * Wraps a web view error message in a TapsellException and reports it as a show failure on the ad
 * view.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellException

internal class WebViewFailureHandler(private val adView: WebViewAdView) : Function1<String, Unit> {
    override fun invoke(errorMessage: String) {
        adView.showFailed(TapsellException("Webview ad show failure: $errorMessage"))
    }
}
