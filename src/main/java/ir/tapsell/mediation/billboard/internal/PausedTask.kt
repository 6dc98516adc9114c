/*
 * Holds a task together with the time it had left when paused.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class PausedTask(val todo: Runnable, val remainedTime: Time)
