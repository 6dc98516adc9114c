/*
 * Holds the state that the session components share. This is the persisted list of visited
 * activities stored as user_session_flow, plus relays for the enabled flag, session start and
 * session stop. It also exposes the lifecycle notifier, id provider, scheduler and config those
 * components use. Activity callbacks are reduced to the activity's simple class name and pushed to
 * the notifier's resume or pause relay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay
import android.app.Activity
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart
import ir.tapsell.mediation.session.SessionStop
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal class SessionProvider(
    val appLifecycleNotifier: AppLifecycleNotifier,
    val sessionIdProvider: SessionIdProvider,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: CoreConfig,
    tapsellStorage: TapsellStorage
) {
    val sessionFlow: PersistedList<SessionActivity> =
        tapsellStorage.createStoredList("user_session_flow", SessionActivity::class.java)
    /**
     * activities returns the same list object as sessionFlow, so changes through either name are
     * shared.
     */
    val activities get() = sessionFlow
    val enabledRelay = BehaviorRelay<Boolean>()

    val stateRelay = BehaviorRelay<SessionStart>()
    val sessionStopRelay = BehaviorRelay<SessionStop>()

    fun activityResumed(activity: Activity) = appLifecycleNotifier.resumeRelay.accept(activity.javaClass.simpleName)

    fun activityPaused(activity: Activity) = appLifecycleNotifier.pauseRelay.accept(activity.javaClass.simpleName)
}
