/*
 * Shows a billboard that loads a playable page from a URL into a FrameLayout web view and drives
 * it through JavaScript controller calls. show builds a WebViewState whose bridge reports page
 * dismissal to adStateNotifier and readiness to PlaybackRelays. After the page loads, the element
 * reports that it appeared, sends Controller.start through PlaybackRelays.stateRelay and animates
 * the frame. pause and resume send their commands the same way, and release terminates the
 * controller.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.applyAnimation
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class UrlBillboardView(
    commonParams: WebViewElementCommonParams,
    val loadUrl: String,
) : WebViewElement(commonParams) {

    /**
     * Assigned by show and cleared by release; every command uses ?. on it, so commands do nothing
     * while it is null.
     */
    var controller: WebviewController? = null

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {

    }

    override fun show(context: Context, onAppeared: ShowOnAppearLambda) {
        val frameLayout = view as? FrameLayout
        if (frameLayout != null) {
            val state = WebViewState(context)
            state.api = JsBridge(
                ContextShowCallback(this, context),
                {
                    Tlog.trace(LogComponent.TAG, LogTag.T_SHOW, "Triggering page dismiss")
                    adStateNotifier.readyRelay.accept(adId)
                },
                { PlaybackRelays.setPlayableReady() })
            state.container = frameLayout
            // A JavaScript load error becomes a show failure that wraps the original error.
            state.onError = { error ->
                showFailed(TapsellException("Javascript load failure", error))
            }
            state.onLoad = {
                Tlog.debug(
                    LogComponent.TAG,
                    LogComponent.WEBVIEW,
                    "Webview loaded successfully",
                    "ElementTag" to tag
                )
                onAppeared()
                // The start command is sent once the playable reports it is ready
                PlaybackRelays.stateRelay.justDo { controller?.callFunction("Controller.start") }
                frameLayout.applyAnimation(animation)
            }
            controller = WebviewController(state).also {
                // Only the URL is loaded here, with no inline content.
                it.load(loadUrl)
            }
        } else {
            showFailed(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun createView(context: Context): View {
        return FrameLayout(context)
    }

    override fun pause() {
        // Like start, this goes through stateRelay and sends nothing if show never created a
        // controller.
        PlaybackRelays.stateRelay.justDo { controller?.callFunction("Controller.pause") }
    }

    override fun resume() {
        PlaybackRelays.stateRelay.justDo { controller?.callFunction("Controller.resume") }
    }

    override fun release() {
        controller?.terminate()
        controller = null
    }

    override fun onDestroy() {

    }

}
