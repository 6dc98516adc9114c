/*
 * Cancels the TimerHost task named by timerId, building a fresh CancelTaskAction on each call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class CancelTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        CancelTaskAction(timer, timerId).invoke()
    }
}
