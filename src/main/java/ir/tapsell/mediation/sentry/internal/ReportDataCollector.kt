package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.sentry.report.SentryDataProvider
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the registered data providers and merges their data for each posted event.
 */
class ReportDataCollector {
    val providers: MutableSet<SentryDataProvider> = CopyOnWriteArraySet()

    /**
     * On duplicate keys a later provider's value wins; the copy-on-write set skips repeats and
     * allows adds during collect.
     */
    fun collect(): Map<String, Any?> = providers.fold(emptyMap()) { data, provider -> data + provider.provideData() }
}
