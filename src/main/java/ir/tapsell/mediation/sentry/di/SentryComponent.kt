/*
 * Declares what the Sentry module exposes through TapsellInternals. It covers core services it
 * reuses, such as context, config, storage, scheduling, networking, device and app helpers and
 * Moshi, plus the module's own objects.
 */
package ir.tapsell.mediation.sentry.di

import android.content.Context
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.internal.NetworkCourier
import ir.tapsell.mediation.sentry.internal.ReportHandler
import ir.tapsell.mediation.sentry.internal.SentryLogHandler

interface SentryComponent : TapsellModuleComponent {
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun context(): Context
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun googleServicesHelper(): GoogleServicesHelper
    fun serviceGenerator(): ServiceGenerator
    fun tapsellConfig(): CoreConfig
    fun tapsellMoshi(): TapsellMoshi
    fun tapsellStorage(): TapsellStorage
    fun taskScheduler(): TaskScheduler
    /**
     * These are module-owned objects: the public Sentry entry point, the courier whose service
     * SentryInitializer assigns, the log handler it configures, and the report handler.
     */
    fun sentry(): Sentry
    fun networkCourier(): NetworkCourier
    fun sentryLogHandler(): SentryLogHandler
    fun reportHandler(): ReportHandler
}
