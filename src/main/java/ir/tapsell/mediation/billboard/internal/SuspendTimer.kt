/*
 * Pauses the TimerHost task named by timerId through a new PauseTaskAction, the same step
 * PauseTimer takes.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class SuspendTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        PauseTaskAction(timer, timerId).invoke()
    }
}
