/*
 * Implements the session component by delegating every accessor to another object and holding no
 * state of its own. Session-specific objects come from this module's factory objects and
 * SentryModule. The scheduler, config and storage come from the core component in
 * ComponentRegistry, and Sentry comes from its sentry component.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.internal.ComponentRegistry
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.session.Session
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.lifecycle.AppState
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

internal class SessionComponentImpl : SessionComponent {
    override fun sessionProvider(): SessionProvider {
        return SessionFlowFactory.sessionProvider()
    }

    /**
     * SessionFactory builds the Session on the first call, wiring in the session provider from
     * SessionFlowFactory, and returns that same instance on later calls.
     */
    override fun session(): Session {
        return SessionFactory.get()
    }

    override fun appState(): AppState {
        return AppStateFactory.appState()
    }

    /**
     * SessionFieldsInjector assigns the task's session provider and app state, so the task has
     * them only after this call.
     */
    override fun inject(task: SessionEndDetectorTask) {
        return SessionFieldsInjector.inject(task)
    }

    override fun taskScheduler(): TaskScheduler {
        return ComponentRegistry.coreComponent.taskScheduler()
    }

    override fun tapsellConfig(): CoreConfig {
        return ComponentRegistry.coreComponent.tapsellConfig()
    }

    override fun tapsellStorage(): TapsellStorage {
        return ComponentRegistry.coreComponent.tapsellStorage()
    }

    override fun sentry(): Sentry {
        return ComponentRegistry.sentryComponent.sentry()
    }

    override fun sentryDataProvider(): SessionCountDataProvider {
        return SentryModule.sessionDataProvider()
    }

    override fun lifecycleListener(): SessionLifecycleListener {
        return LifecycleListenerFactory.lifecycleListener()
    }
}
