/*
 * Holds a task together with the time it fires and its delay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class ScheduledTask(val todo: Runnable, val triggerTime: Time, val delay: Time)
