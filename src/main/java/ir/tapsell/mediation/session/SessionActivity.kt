package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.utils.common.Time

/**
 * One activity of the session flow: when it was first resumed, last resumed, and how long it was
 * shown in all (ms).
 */
class SessionActivity(
    val name: String,
    val startTime: Time,
    var endTime: Time,
    val pauseTime: Long,
    var duration: Long = 0
) {
    /**
     * Leaves out the times, so only name and duration show in logs.
     */
    override fun toString() = "SessionActivity(name=$name, duration=$duration)"
}
