/*
 * Schedules EndSessionTask on the shared task scheduler and ignores the foreground flag it
 * receives.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.utils.common.seconds

internal class EndSessionScheduler(private val sessionProvider: SessionProvider) : (Boolean) -> Unit {
    override fun invoke(foreground: Boolean) {
        // The trigger time comes from the endSessionTriggerTime config key and falls back to five
        // seconds.
        sessionProvider.taskScheduler.scheduleTask(
            EndSessionTask,
            triggerTime = sessionProvider.tapsellConfig.getTime("endSessionTriggerTime", seconds(5L))
        )
    }

}
