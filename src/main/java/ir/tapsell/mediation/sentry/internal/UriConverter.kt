/*
 * Wraps Uri.parse as a function object so it can be passed where a (String) -> Uri is expected.
 */
package ir.tapsell.mediation.sentry.internal

import android.net.Uri

internal object UriConverter : (String) -> Uri {
    override fun invoke(url: String): Uri = Uri.parse(url)
}
