package ir.tapsell.mediation.sentry.internal

import android.net.Uri

/**
 * Keeps a DSN only when it carries the project's public key (its user info), else gives "".
 */
internal class DsnValidator(@Suppress("UNUSED_PARAMETER") config: SentryConfig) : (String) -> String {
    /**
     * A DSN with no user part before the host becomes "".
     */
    override fun invoke(dsn: String): String = if (Uri.parse(dsn).userInfo.isNullOrEmpty()) "" else dsn
}
