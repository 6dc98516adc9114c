/*
 * An NTP-backed Clock that can sync now or in the background, be shut down, and report timestamps.
 */
package ir.tapsell.mediation.clock

import ir.tapsell.mediation.clock.internal.ClockTimestamp

internal interface TapsellClockProcessor : Clock {
    val currentNtpTimeMs: Long?
    override val currentTimeMs: Long
    fun sync(): Boolean
    fun syncInBackground()
    fun shutdown()
    fun getCurrentTime(): ClockTimestamp
}
