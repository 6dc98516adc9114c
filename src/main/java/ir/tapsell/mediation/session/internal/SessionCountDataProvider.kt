/*
 * Reports the session count to Sentry by turning the stored zero-based session number into a
 * one-based count.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.report.SentryDataProvider

internal class SessionCountDataProvider constructor(
    private val sessionIdProvider: SessionIdProvider,
    private val sentry: Sentry
) : SentryDataProvider {
    /**
     * For example, the first session's stored number is 0, so it is reported as 1.
     */
    override fun provideData(): Map<String, Int> =
        mapOf("Session Count" to sessionIdProvider.sessionNumber.plus(1))
}
