/*
 * Holds a runnable with its trigger time and delay; toString prints it under the ScheduledTask
 * name.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class ScheduledTask2(
    val todo: Runnable,
    val triggerTime: Time,
    val delay: Time
) {
    override fun toString(): String = "ScheduledTask(todo=$todo, triggerTime=$triggerTime, delay=$delay)"
}
