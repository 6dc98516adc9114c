/*
 * Holds mutable web view state; the API, container and load and error callbacks start null, and
 * visibility is fixed at GONE.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.widget.FrameLayout

internal class WebViewState(
    val context: Context,
) {
    val visibility = WebViewVisibility.GONE

    var api: WebViewApi? = null
    var container: FrameLayout? = null
    var onLoad: ((AdWebView) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
}
