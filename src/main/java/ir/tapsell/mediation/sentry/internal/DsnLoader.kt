/*
 * Reads sentryDsn from the core config on every call, so a config update is seen the next time it
 * is called.
 */
package ir.tapsell.mediation.sentry.internal

internal class DsnLoader(private val config: SentryConfig) : () -> String {
    override fun invoke(): String = config.coreConfig.getString("sentryDsn", "")
}
