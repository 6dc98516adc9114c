/*
 * Makes the controller's web view visible, redraws it and adds it to the given container. It is
 * run through the UI executor.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.View
import android.widget.FrameLayout

internal class ShowWebviewAction(
    private val controller: WebviewController,
    private val container: FrameLayout
) : Function0<Unit> {
    override fun invoke() {
        controller.webView?.visibility = View.VISIBLE
        controller.webView?.invalidate()
        container.addView(controller.webView)
    }
}
