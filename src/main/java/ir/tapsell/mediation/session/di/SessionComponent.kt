/*
 * Declares the session module's dependency graph. It has one injection entry point that fills a
 * SessionEndDetectorTask. Its accessors return session-specific objects such as the session
 * provider, session, app state, session-count data provider and lifecycle listener. They also
 * return core services that the session module uses: the task scheduler, config, storage and
 * Sentry.
 */
package ir.tapsell.mediation.session.di

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.session.Session
import ir.tapsell.mediation.session.internal.SessionCountDataProvider
import ir.tapsell.mediation.session.internal.SessionLifecycleListener
import ir.tapsell.mediation.session.internal.SessionProvider
import ir.tapsell.mediation.session.lifecycle.AppState
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

internal interface SessionComponent : TapsellModuleComponent {
    fun inject(task: SessionEndDetectorTask)

    fun sessionProvider(): SessionProvider
    fun session(): Session
    fun appState(): AppState
    fun taskScheduler(): TaskScheduler
    fun tapsellConfig(): CoreConfig
    fun tapsellStorage(): TapsellStorage
    fun sentry(): Sentry
    fun sentryDataProvider(): SessionCountDataProvider
    fun lifecycleListener(): SessionLifecycleListener
}
