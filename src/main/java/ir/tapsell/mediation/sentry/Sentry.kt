/*
 * Adds a SentryDataProvider to the report collector's providers and returns whatever that
 * collection's add call returns.
 */
package ir.tapsell.mediation.sentry

import ir.tapsell.mediation.sentry.internal.ReportDataCollector
import ir.tapsell.mediation.sentry.report.SentryDataProvider

class Sentry(private val reportDataCollector: ReportDataCollector) {
    fun registerDataProvider(provider: SentryDataProvider): Boolean {
        return reportDataCollector.providers.add(provider)
    }
}
