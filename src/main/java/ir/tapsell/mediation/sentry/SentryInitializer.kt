/*
 * Sets up the Sentry module in two phases. preInitialize requires the core component, stores it in
 * SentryCoreHolder, then builds one SentryModule and registers it. postInitialize uses that same
 * module, so it must run after preInitialize, or the lateinit field is unset. It then creates the
 * network service, attaches or detaches log forwarding, schedules or cancels the periodic report
 * task, and registers listeners so later config updates are applied.
 */
package ir.tapsell.mediation.sentry

import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.ReportConfigListener
import ir.tapsell.mediation.sentry.internal.ReportHandlerProvider
import ir.tapsell.mediation.sentry.internal.SentryApi
import ir.tapsell.mediation.sentry.internal.SentryCoreHolder
import ir.tapsell.mediation.sentry.internal.SentryModule
import ir.tapsell.mediation.sentry.internal.SentryReportTaskOptions

class SentryInitializer : TapsellComponentInitializer() {
    private lateinit var sentryComponent: SentryModule

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        // Core must already be registered; if it is not, the exception stops this module's
        // initialization here.
        SentryCoreHolder.coreComponent =
            TapsellInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")

        // This single instance is kept for postInitialize and is also registered as the
        // SentryComponent implementation.
        sentryComponent = SentryModule()
        TapsellInternals.registerComponent(
            "Sentry",
            SentryComponent::class.java,
            sentryComponent
        )
    }

    override fun postInitialize(context: Context) {
        // Builds the SentryApi service with the courier's own generator and Moshi instance, then
        // assigns it to the courier.
        sentryComponent.networkCourier().apply {
            service = serviceGenerator.createService(
                "https://example.com",
                SentryApi::class.java,
                tapsellMoshi
            )
        }

        sentryComponent.sentryLogHandler().apply {
            // Runs once with the current config and again on each update, so logging settings
            // change without a restart.
            applyConfig()

            config.coreConfig.onConfigUpdate {
                applyConfig()
            }
        }

        ReportHandlerProvider.provide().apply handler@{
            config.coreConfig.apply {
                // Reporting stays off unless config enables it; the interval defaults to seven
                // days.
                if (getBoolean("sentryReportEnabled", false)) {
                    taskScheduler.schedulePeriodicTask(
                        SentryReportTaskOptions(
                            getTime(
                                "sentryReportInterval",
                                days(7)
                            )
                        )
                    )
                } else {
                    // This is the id that SentryReportTaskOptions.taskId returns, so turning
                    // reporting off cancels any task already scheduled.
                    taskScheduler.cancelTask("tapsell_sentry_report")
                }

                // Registered after the first decision, so later config changes go to
                // ReportConfigListener with this handler.
                onConfigUpdate(ReportConfigListener(this@handler))
            }
        }
    }
}
