/*
 * Deferred action bound to one activity: when invoked, it logs the activity's simple class name
 * and forwards that activity to the session flow's pause handling.
 */
package ir.tapsell.mediation.session.internal

import android.app.Activity
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ActivityPausedCallback(
    private val activity: Activity,
    private val listener: SessionLifecycleListener
) : () -> Unit {

    override fun invoke() {
        Tlog.trace(LogTags.ACTIVITY, "Activity ${this.activity.javaClass.simpleName} was paused.")
        listener.sessionFlow.activityPaused(activity)
    }
}
