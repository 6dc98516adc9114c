/*
 * Cancels the TimerHost task named by timerId through a new CancelTaskAction, the same step
 * CancelTimer takes.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class DisposeTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        CancelTaskAction(timer, timerId).invoke()
    }
}
