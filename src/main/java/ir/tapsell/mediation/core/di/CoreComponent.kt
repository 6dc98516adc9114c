/*
 * Declares the core dependency graph as an interface. Each accessor hands a core service to other
 * parts, and inject fills the dependencies of a UserIdRequestTask that is created elsewhere.
 */
package ir.tapsell.mediation.core.di

import android.content.Context
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreDependencies
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.LifecycleContext
import ir.tapsell.mediation.core.internal.LogcatLogHandler
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import okhttp3.OkHttpClient

/**
 * The core's shared services, registered as "Core" for the other parts.
 */
interface CoreComponent : TapsellModuleComponent {
    fun context(): Context
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceIdHelper(): DeviceIdHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun googleServicesHelper(): GoogleServicesHelper
    fun deviceInfoModelProvider(): DeviceInfoModelProvider
    fun coreLifecycle(): CoreLifecycle
    fun logcatLogHandler(): LogcatLogHandler
    fun okhttpClient(): OkHttpClient
    fun serviceGenerator(): ServiceGenerator
    /**
     * tapsellConfig returns CoreConfig, while tapsellConfigProvider returns CoreDependencies; the
     * return types, not the names, show what each gives.
     */
    fun tapsellConfig(): CoreConfig
    fun tapsellConfigProvider(): CoreDependencies
    fun tapsellMoshi(): TapsellMoshi
    fun tapsellStorage(): TapsellStorage
    fun taskScheduler(): TaskScheduler
    fun userIdProvider(): UserIdProvider
    /**
     * Despite its name, this accessor returns a LifecycleContext.
     */
    fun workManagerInitChecker(): LifecycleContext
    /**
     * This is the only member that takes an argument: it fills an existing task instead of
     * returning a service.
     */
    fun inject(task: UserIdRequestTask)
}
