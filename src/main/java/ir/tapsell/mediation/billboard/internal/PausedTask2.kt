/*
 * Pairs a runnable with a remainedTime value; toString prints it under the PausedTask name.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class PausedTask2(
    val todo: Runnable,
    val remainedTime: Time
) {
    override fun toString(): String = "PausedTask(todo=$todo, remainedTime=$remainedTime)"
}
