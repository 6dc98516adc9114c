/*
 * Builds a new ReportHandler on every call from SentryCoreHolder.coreComponent, so that holder has
 * to be set before this is called.
 */
package ir.tapsell.mediation.sentry.internal

internal object ReportHandlerProvider {
    fun provide(): ReportHandler = SentryCoreHolder.coreComponent.let {
        ReportHandler(SentryConfig(it.tapsellConfig()), it.taskScheduler())
    }
}
