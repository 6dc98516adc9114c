/*
 * Bridges JavaScript calls from a webview ad back into Kotlin. Click and failure calls hop to the
 * UI executor, log on the CPU executor, and reach the callbacks given at construction. Click
 * payloads arrive as JSON strings and are parsed with a lazily built Moshi adapter.
 */
package ir.tapsell.mediation.billboard.internal

import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class BillboardJsInterface constructor(
    private val onClick: (OnClick) -> Unit,
    private val onFailure: (String) -> Unit
) : Named {
    override fun getName() = "BillboardJSInterface"
    /**
     * Built on the first click. If the billboard component, Moshi instance or adapter is missing,
     * the initializer throws, the result is not cached, and the next access tries again.
     */
    private val clickAdapter: Lazy<JsonAdapter<OnClick>> = lazy {
        val component = TapsellInternals.getComponent(BillboardAdapterComponent::class.java)
        if (component != null) {
            val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
            if (moshi != null) {
                val adapter = moshi.adapter(OnClick::class.java)
                if (adapter != null) {
                    return@lazy adapter
                }
            }
        }
        throw TapsellException("Unable to get billboard component in webview interface.")
    }

    @JavascriptInterface
    fun click(elementId: String, onClick: String) {
        uiExecutor {
            cpuExecutor {
                Tlog.trace(LogSource.TAG, "Webview ad element was clicked.", "ElementId" to elementId, "OnClick" to onClick)
            }
            // A JSON null parses to null and is turned into an exception instead of reaching the
            // click callback.
            this@BillboardJsInterface.onClick(clickAdapter.value.fromJson(onClick) ?: throw TapsellException("Invalid value was received in webview ad on click info: $onClick"))
        }
    }

    @JavascriptInterface
    fun onAdShowSuccess() {
        cpuExecutor {
            Tlog.trace(LogSource.TAG, LogSource.JAVASCRIPT, "Webview ad was shown successfully.")
        }
    }

    @JavascriptInterface
    fun onAdShowFailure(message: String) {
        uiExecutor {
            cpuExecutor {
                Tlog.error(LogSource.TAG, LogSource.JAVASCRIPT, "Failure called from JS.", "Message" to message)
            }
            // The failure callback runs on the UI executor, in the same block that schedules the
            // log.
            onFailure(message)
        }
    }
}
