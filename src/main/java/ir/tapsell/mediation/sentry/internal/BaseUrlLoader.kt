/*
 * Reads sentryBaseUrl from the core config on every call, falling back to the fixed default in the
 * code.
 */
package ir.tapsell.mediation.sentry.internal

internal class BaseUrlLoader(private val config: SentryConfig) : () -> String {
    override fun invoke(): String = config.coreConfig.getString("sentryBaseUrl", "https://example.com")
}
