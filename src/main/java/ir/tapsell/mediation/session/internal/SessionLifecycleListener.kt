/*
 * Passes each activity resume and pause to cpuExecutor as an ActivityResumedCallback or
 * ActivityPausedCallback. Each callback is given the activity and this listener, and reaches
 * sessionFlow through the listener. The other lifecycle callbacks do nothing.
 */
package ir.tapsell.mediation.session.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Registered on the application: hands each activity resume and pause to the session flow.
 */
internal class SessionLifecycleListener(val sessionFlow: SessionProvider) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = cpuExecutor(block = ActivityResumedCallback(activity, this))

    override fun onActivityPaused(activity: Activity) = cpuExecutor(block = ActivityPausedCallback(activity, this))

    /**
     * Creation, start, stop, state saving and destruction take no part in the session.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
