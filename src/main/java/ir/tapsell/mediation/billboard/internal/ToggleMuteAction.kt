/*
 * Asks the page in the web view to run toggleMuteState, and does nothing when there is no bridge.
 */
package ir.tapsell.mediation.billboard.internal

internal class ToggleMuteAction(private val adView: WebViewAdView) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        adView.webViewBridge?.callFunction("toggleMuteState")
    }
}
