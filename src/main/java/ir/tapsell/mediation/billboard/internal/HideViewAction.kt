/*
 * Hides the controller's web view with GONE and redraws it, doing nothing when there is no web
 * view.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View

internal class HideViewAction(
    private val controller: WebviewController
) : () -> Unit {

    override fun invoke() {
        controller.webView?.visibility = View.GONE
        controller.webView?.invalidate()
    }
}
