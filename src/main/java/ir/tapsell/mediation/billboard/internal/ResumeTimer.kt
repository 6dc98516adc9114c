/*
 * Resumes the TimerHost task named by timerId, building a new ResumeTaskAction on each call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class ResumeTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        ResumeTaskAction(timer, timerId).invoke()
    }
}
