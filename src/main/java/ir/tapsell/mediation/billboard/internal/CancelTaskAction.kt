/*
 * Drops the ad's scheduled task from the hub's listeners and, only when one was there, removes its
 * post-remove action from the scheduler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class CancelTaskAction(
    private val timer: TimerHost,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        //pending jobs are not canceled here.
        timer.hub.listeners.remove(adId)?.let { scheduledTask ->
            timer.hub.scheduler.remove(PostRemoveTaskAction(timer.hub, adId))
        }
    }
}
