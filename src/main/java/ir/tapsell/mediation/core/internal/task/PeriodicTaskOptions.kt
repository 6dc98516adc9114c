/*
 * Describes a repeating work for TaskScheduler.schedulePeriodicTask. taskId names the unique work,
 * and repeatInterval and flexibilityTime set the period and the window at its end in which a run
 * may happen.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

/**
 * A unique periodic work: its name, worker, interval, constraints and retry rules.
 */
abstract class PeriodicTaskOptions {
    abstract fun taskId(): String
    abstract fun task(): KClass<*>
    abstract fun repeatInterval(): Time
    abstract fun flexibilityTime(): Time
    abstract fun networkType(): NetworkType
    abstract fun existingWorkPolicy(): ExistingPeriodicWorkPolicy
    abstract fun maxAttemptsCount(): Int
    /**
     * Subclasses may override this. By default, retries back off exponentially starting from 30
     * seconds.
     */
    open fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    open fun backoffDelay(): Time = seconds(30L)
}
