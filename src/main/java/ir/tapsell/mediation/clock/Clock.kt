/*
 * Gives wall-clock time and elapsed time, both in milliseconds.
 */
package ir.tapsell.mediation.clock

interface Clock {
    val currentTimeMs: Long
    val elapsedTimeMs: Long
}
