/*
 * Resumes the TimerHost task named by timerId through a new ResumeTaskAction, the same step
 * ResumeTimer takes.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal class ReactivateTimer(private val timer: TimerHost, private val timerId: String) : () -> Unit {

    override fun invoke() {
        ResumeTaskAction(timer, timerId).invoke()
    }
}
