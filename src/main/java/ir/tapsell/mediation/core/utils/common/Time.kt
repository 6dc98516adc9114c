/*
 * Holds an amount with its TimeUnit. Arithmetic, ordering, equality and hashing all work in
 * milliseconds, so seconds(1) equals millis(1000).
 */
package ir.tapsell.mediation.core.utils.common

import java.util.concurrent.TimeUnit

/**
 * A span of time, or a point in time since the epoch (see now()).
 */
class Time(val time: Long, val unit: TimeUnit) : Comparable<Time> {
    /**
     * TimeUnit conversion truncates, so millis(1500).toSeconds() is 1.
     */
    fun toMillis(): Long = unit.toMillis(time)

    fun toSeconds(): Long = unit.toSeconds(time)

    /**
     * The result is always in milliseconds whatever the operands' units: seconds(2) + millis(500)
     * gives 2500 ms.
     */
    operator fun plus(other: Time) = millis(toMillis() + other.toMillis())

    operator fun minus(other: Time) = millis(toMillis() - other.toMillis())

    override fun compareTo(other: Time) = toMillis().compareTo(other.toMillis())

    /**
     * Values equal in milliseconds also share a hash code, so minutes(1) and seconds(60) act as
     * one map key.
     */
    override fun equals(other: Any?) = other is Time && other.toMillis() == toMillis()

    override fun hashCode() = toMillis().hashCode()

    override fun toString() = "${toMillis()} ms"
}

fun millis(value: Long) = Time(value, TimeUnit.MILLISECONDS)
fun millis(value: Int) = millis(value.toLong())
fun seconds(value: Long) = Time(value, TimeUnit.SECONDS)
fun seconds(value: Int) = seconds(value.toLong())
fun minutes(value: Long) = Time(value, TimeUnit.MINUTES)
fun minutes(value: Int) = minutes(value.toLong())
fun hours(value: Long) = Time(value, TimeUnit.HOURS)
fun hours(value: Int) = hours(value.toLong())
fun days(value: Long) = Time(value, TimeUnit.DAYS)
fun days(value: Int) = days(value.toLong())

val Long.millis get() = millis(this)

/** The current wall-clock time. */
fun now() = millis(System.currentTimeMillis())
