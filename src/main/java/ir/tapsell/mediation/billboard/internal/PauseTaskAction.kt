/*
 * Pauses an ad's scheduled task by taking it out of the hub's listeners, unscheduling its
 * post-remove action and parking it in pending with its remaining time.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.core.utils.common.now

internal class PauseTaskAction(
    private val timer: TimerHost,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        timer.hub.listeners.remove(adId)?.let { scheduledTask ->
            timer.hub.scheduler.remove(PostRemoveTaskAction(timer.hub, adId))
            // Remaining time is triggerTime + delay − now. For example, a task started at 1000
            // with delay 500 and paused at 1200 keeps 300.
            timer.hub.pending[adId] = PausedTask(scheduledTask.todo,
                scheduledTask.triggerTime + scheduledTask.delay - now())
        }

    }
}
