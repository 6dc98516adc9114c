/*
 * Wires the session module in two phases. preInitialize stores the core and sentry components in
 * ComponentRegistry and registers the session component. postInitialize subscribes the session
 * handlers to the lifecycle relays and then registers the activity callbacks. sessionComponent is
 * lateinit and set only in preInitialize, so calling postInitialize first throws.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.internal.ComponentRegistry
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.ActivityDurationUpdater
import ir.tapsell.mediation.session.internal.BooleanNegator
import ir.tapsell.mediation.session.internal.BooleanUnboxer
import ir.tapsell.mediation.session.internal.EndSessionCanceller
import ir.tapsell.mediation.session.internal.EndSessionScheduler
import ir.tapsell.mediation.session.internal.ForegroundEnterAction
import ir.tapsell.mediation.session.internal.ForegroundExitAction
import ir.tapsell.mediation.session.internal.SessionComponentImpl
import ir.tapsell.mediation.session.internal.SessionDurationErrorHandler
import ir.tapsell.mediation.session.internal.SessionResumeErrorHandler
import ir.tapsell.mediation.session.internal.SessionResumeHandler

class SessionInitializer : TapsellComponentInitializer() {
    private lateinit var sessionComponent: SessionComponent

    /**
     * Core is checked before sentry, and each missing one throws ComponentNotAvailableException
     * naming that module.
     */
    override fun preInitialize(context: Context) {
        ComponentRegistry.coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        ComponentRegistry.sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")
        sessionComponent = SessionComponentImpl()
        TapsellInternals.registerComponent("Session", SessionComponent::class.java, sessionComponent)
    }

    /**
     * Resumes start or extend the session and mark the app in the foreground; pauses time the
     * activity (once per resume) and mark it in the background, which schedules the end task, while
     * a return to the foreground cancels it.
     */
    override fun postInitialize(context: Context) {
        val appState = sessionComponent.appState()
        sessionComponent.sessionProvider().apply {
            // Exceptions from the resume handler are caught and handed to
            // SessionResumeErrorHandler instead of reaching the relay.
            appLifecycleNotifier.resumeRelay.justDo {
                runCatching { SessionResumeHandler(this)(it) }.onFailure(SessionResumeErrorHandler(this))
            }
            // Durations update only while enabledRelay holds true, so an unset or false value
            // skips them.
            appLifecycleNotifier.pauseRelay.filter { enabledRelay.value == true }.justDo {
                runCatching { ActivityDurationUpdater(this)(it) }.onFailure(SessionDurationErrorHandler(this))
            }
            // The foreground enter and exit actions run on every resume and pause, with no
            // enabledRelay filter.
            appLifecycleNotifier.resumeRelay.justDo(ForegroundEnterAction(appState))
            appLifecycleNotifier.pauseRelay.justDo(ForegroundExitAction(appState))
            appState.foregroundRelay.filter(BooleanNegator).justDo(EndSessionScheduler(this))
            appState.foregroundRelay.filter(BooleanUnboxer).justDo(EndSessionCanceller(this))
        }
        // The lifecycle listener is registered after every relay subscription, so no activity
        // callback can emit before its subscribers exist. The cast throws if applicationContext is
        // not an Application.
        sessionComponent.sentry().registerDataProvider(sessionComponent.sentryDataProvider())
        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(sessionComponent.lifecycleListener())
    }
}
