/*
 * Shows an ad element as a webview inside a plain FrameLayout container. Show builds the webview
 * state with its JS interface and handlers, then loads the URL through a controller kept in
 * webViewBridge. Pause, resume and release act only through that controller, so they do nothing
 * before show or after release.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationPlayer
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import javax.inject.Inject

internal class WebViewAdView constructor(
    params: WebViewElementCommonParams,
    private val loadUrl: String,
    private val loadContent: String
) : WebViewElement(params) {

    /**
     * This is null until show creates the controller, and it is null again after release.
     */
    internal var webViewBridge: WebviewController? = null

    @Inject
    lateinit var adMutationNotifier: AdRelayRegistry

    init {
        (component as BillboardDependencyProvider).injectAdMutationNotifier(this)
        // The mute-toggle action is subscribed under this ad's id as soon as the element is
        // constructed, which needs the injection just above to have run.
        adMutationNotifier.subscribe(this.adId, ToggleMuteAction(this))
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // it doesn't need to apply constraints besides container creation
    }

    override fun pause() {
        webViewBridge?.callFunction("pause")
    }

    override fun resume() {
        webViewBridge?.callFunction("resume")
    }

    override fun createView(context: Context): View {
        return FrameLayout(context)
    }

    override fun onDestroy() {
        // do nothing
    }

    override fun release() {
        webViewBridge?.terminate()
        webViewBridge = null
    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        // If the view is missing or is not a FrameLayout, show reports failure instead of loading
        // anything.
        val containerView = view as? FrameLayout
        if (containerView != null) {
            val webViewState = WebViewState(context).apply {
                api = BillboardJsInterface(OnClickHandler(this@WebViewAdView, context), WebViewFailureHandler(this@WebViewAdView))
                container = containerView
                onError = JsLoadFailureHandler(this@WebViewAdView)
                // Once the page loads, the content is passed to the page's load function, then the
                // appear callback fires and the entrance animation plays on the container.
                onLoad = {
                    Tlog.debug(LogSource.TAG, LogSource.WEBVIEW, "Webview loaded successfully", "ElementTag" to tag)
                    webViewBridge?.callFunction("load", loadContent)
                    onAppeared()
                    AnimationPlayer.play(containerView, animation)
                }
            }
            // The bridge is stored before loading so the load callback can reach it
            WebviewController(webViewState).also { webViewBridge = it }.load(loadUrl)
        } else {
            showFailed(TapsellException("View not created on `Appear` call."))
        }
    }
}
