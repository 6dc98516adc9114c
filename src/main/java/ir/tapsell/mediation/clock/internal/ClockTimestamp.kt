package ir.tapsell.mediation.clock.internal

/**
 * A time read from the clock, with the age of the sync it rests on (null when it rests on the
 * device clock alone).
 */
data class ClockTimestamp(val posixTimeMs: Long, val timeSinceLastNtpSyncMs: Long?)
