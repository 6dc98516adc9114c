package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

/**
 * Bridge exposed to page JavaScript; each entry point hands work to an executor so the webview's
 * calling thread is never used directly.
 */
internal class JsBridge(
  private val onStartIntent: ContextIntentAction,
  val onClose: DismissPageAction,
  val onPlayableReady: PlayableReadyRef
) : Named {

  override fun getName() = "JSInterface"

  /**
   * Closing runs on the UI executor because dismissing the page touches views.
   */
  @JavascriptInterface fun close() = uiExecutor(CloseCallbackAction(this))

  // This function is called from a webview. Ready starts the playable, a web view call, so it
  // runs on the UI executor too.
  @JavascriptInterface fun isReady() = uiExecutor(PlayableReadyAction(this))

  @JavascriptInterface
  fun startIntent(
    actionType: String,
    uri: String,
    isService: String,
    requestCode: String,
    extra: String?
  ) =
    uiExecutor {
      // Only action type and URI are logged; the extra payload is passed on but not traced.
      Tlog.trace(TAG, "Webview ad was clicked.", "ActionType" to actionType, "URI" to uri)
      onStartIntent(
        IntentData(
          actionType,
          uri,
          isService,
          requestCode,
          extra
        )
      )
    }
}
