/*
 * Opens a URL in an external activity. For the bazaar scheme it first tries the Bazaar app, then
 * an https page on cafebazaar.ir built from the id query parameter, then the raw URI with any
 * handler. Every attempt goes through startIntent, which logs any failure and returns whether the
 * launch succeeded. The first successful launch ends the chain, and if none succeeds an error is
 * logged.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import ir.tapsell.mediation.core.internal.log.Tlog

internal object LinkUtils {
    fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme == "bazaar") {
            val marketIntent = createViewIntent(uri).setPackage("com.farsitel.bazaar")
            if (startIntent(context, marketIntent)) return

            // For a bazaar link with id=abc and ref=x, the fallback is https on cafebazaar.ir with
            // path app/abc and query ref=x. A missing or blank id gives no fallback.
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
            val fallbackUri = params["id"]
                ?.takeIf { it.isNotBlank() }
                ?.let { id ->
                    Uri.Builder()
                        .scheme("https")
                        .authority("cafebazaar.ir")
                        .appendPath("app")
                        .appendPath(id)
                        .apply {
                            (params - "id").forEach { (key, value) ->
                                appendQueryParameter(key, value)
                            }
                        }
                        .build()
                }

            if (fallbackUri != null && startIntent(context, createViewIntent(fallbackUri))) {
                return
            }
        }

        // Reached for any other scheme, or when both bazaar attempts fail.
        if (startIntent(context, createViewIntent(uri))) {
            return
        }

        Tlog.error(TAG, "Unable to launch intent for url: $url")
    }

    private fun startIntent(context: Context, intent: Intent): Boolean {
        // runCatching turns any exception from startActivity, such as a missing handler, into a
        // false result.
        val result = runCatching {
            context.startActivity(intent)
            true
        }

        result.onFailure { failure ->
            Tlog.error(TAG, "Unable to launch intent for url ${intent.data}: $failure")
        }
        return result.isSuccess
    }

    private fun createViewIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK lets a non-Activity context start the activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Asks a browser that handles the intent to send Referer and Referrer headers set to
            // tapsell.
            putExtra(
                Browser.EXTRA_HEADERS,
                Bundle().apply {
                    putString("Referer", "tapsell")
                    putString("Referrer", "tapsell")
                }
            )
        }
    }
}
