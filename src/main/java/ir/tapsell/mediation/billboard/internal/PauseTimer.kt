/*
 * Pauses the TimerHost task named by timerId, building a new PauseTaskAction on each call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class PauseTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        PauseTaskAction(timer, timerId).invoke()
    }
}
