/*
 * Resumes an ad's paused task. It takes the task from pending, replaces any scheduled entry for
 * the same ad, and schedules it again for the time that was left at pause. Nothing happens if the
 * ad has no paused task.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.core.utils.common.now

internal class ResumeTaskAction(
    private val timer: TimerHost,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        timer.hub.pending.remove(adId)?.let { pausedTask ->
            val remainedTime = pausedTask.remainedTime
            val task = pausedTask.todo
            // The old post-remove action is unscheduled before the new one is added.
            timer.hub.listeners.remove(adId)?.let { scheduledTask ->
                timer.hub.scheduler.remove(PostRemoveTaskAction(timer.hub, adId))
            }
            // The task restarts now with the remaining time as its delay, so a later pause
            // computes the new remainder from this point.
            timer.hub.listeners[adId] =
                ScheduledTask(task, now(), remainedTime)
            timer.hub.scheduler.schedule(remainedTime, PostRemoveTaskAction(timer.hub, adId))
        }

    }
}
