/*
 * Shows an HTML billboard element in a web view hosted by a FrameLayout. createView supplies the
 * frame, and show builds a fresh WebViewState with a JS bridge and error and load callbacks, then
 * gives it to a WebviewController that loads both the URL and the inline content. release
 * terminates that controller, while pause, resume, onDestroy and constraint application do nothing
 * here.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.core.internal.TapsellException

internal class HtmlBillboardView(
    commonParams: WebViewElementCommonParams,
    val loadUrl: String,
    val loadContent: String
) : WebViewElement(commonParams) {

    /**
     * Set only by show and cleared by release, so it is null before show, after release, and
     * whenever the view was not a FrameLayout.
     */
    var controller: WebviewController? = null

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        // The view is expected to come from createView; if it is missing or is not a FrameLayout,
        // the show fails instead of loading.
        val frameLayout = view as? FrameLayout
        if (frameLayout != null) {
            val state = WebViewState(context)
            // A banner page has nothing to start, so its ready call does nothing.
            state.api = JsBridge(ContextShowCallback(this, context), PageDismissAction(this)) {}
            state.container = frameLayout
            state.onError = JavascriptLoadFailureHandler(this)
            state.onLoad = WebViewLoadedCallback(this, onAppeared, frameLayout)
            controller = WebviewController(state).also {
                it.load(loadUrl, loadContent)
            }
        } else {
            showFailed(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun createView(context: Context): View {
        return FrameLayout(context)
    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Calling release twice, or before show, does nothing because of the null check.
     */
    override fun release() {
        controller?.terminate()
        controller = null
    }

    override fun onDestroy() {

    }
}
