package ir.tapsell.mediation.sentry.report

/**
 * Data another part adds to every error report, registered through Sentry.registerDataProvider.
 */
interface SentryDataProvider {
    /**
     * Called while a report is built; any value may be null.
     */
    fun provideData(): Map<String, Any?>
}
