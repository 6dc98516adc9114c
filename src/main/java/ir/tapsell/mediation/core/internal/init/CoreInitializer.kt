/*
 * Starts the core part in two steps. preInitialize stores the application context, registers the
 * core component and adds its logcat handler, so later steps can find them. postInitialize runs
 * the config capture once and again after each config update. It also schedules the user id fetch
 * work and waits for a user id to become available.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigCaptureScheduler
import ir.tapsell.mediation.core.internal.ContextHolder
import ir.tapsell.mediation.core.internal.CoreComponentImpl
import ir.tapsell.mediation.core.internal.CoreServiceHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.UserIdChangeListener
import ir.tapsell.mediation.core.internal.UserIdFetchTaskOptions
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Registers the core component as "Core" and starts the core's jobs.
 */
class CoreInitializer : TapsellComponentInitializer() {
    private val core = CoreComponentImpl()

    override fun preInitialize(context: Context) {
        // This is set first because the CoreHolders getters read their context from it.
        CoreServiceHolder.instance = ContextHolder(context.applicationContext)
        TapsellInternals.registerComponent("Core", CoreComponent::class.java, core)
        Tlog.addHandler(core.logcatLogHandler())
    }

    override fun postInitialize(context: Context) {
        val dependencies = core.tapsellConfigProvider()
        // Invoked right away for the current config and also registered as the update listener.
        ConfigCaptureScheduler(dependencies).also {
            it()
            dependencies.tapsellConfig.onConfigUpdate(it)
        }
        dependencies.taskScheduler.scheduleTask(UserIdFetchTaskOptions.INSTANCE)
        dependencies.userIdProvider.waitForUserIdAvailability(UserIdChangeListener(dependencies))
    }
}
