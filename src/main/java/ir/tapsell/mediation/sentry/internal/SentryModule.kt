/*
 * Core getters read the holder on every call, so they follow whatever the holder currently holds,
 * whereas the lazy members capture core values on first use. The log handler's EventPoster and
 * Sentry share one ReportDataCollector.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.di.SentryComponent

/**
 * The sentry component: core accessors go to SentryCoreHolder.coreComponent, the module's own
 * objects are built once per instance.
 */
internal class SentryModule : SentryComponent {
    private val core get() = SentryCoreHolder.coreComponent
    private val config by lazy { SentryConfig(tapsellConfig()) }
    /**
     * This is the one object created eagerly, so both lazy consumers receive the same collector.
     */
    private val reportDataCollector = ReportDataCollector()
    private val sentry by lazy { Sentry(reportDataCollector) }
    private val networkCourier by lazy { NetworkCourier(serviceGenerator(), tapsellMoshi()) }
    private val sentryLogHandler by lazy {
        SentryLogHandler(EventPoster(networkCourier, config, reportDataCollector), config)
    }

    override fun applicationInfoHelper() = core.applicationInfoHelper()
    override fun context() = core.context()
    override fun deviceIdHelper() = core.deviceIdHelper()
    override fun deviceInfoHelper() = core.deviceInfoHelper()
    override fun googleServicesHelper() = core.googleServicesHelper()
    override fun serviceGenerator() = core.serviceGenerator()
    override fun tapsellConfig() = core.tapsellConfig()
    override fun tapsellMoshi() = core.tapsellMoshi()
    override fun tapsellStorage() = core.tapsellStorage()
    override fun taskScheduler() = core.taskScheduler()
    override fun sentry() = sentry
    override fun networkCourier() = networkCourier
    override fun sentryLogHandler() = sentryLogHandler
    /**
     * Unlike the other accessors, this builds a new ReportHandler on each call.
     */
    override fun reportHandler() = ReportHandlerProvider.provide()
}
