/*
 * Describes a one-off work for TaskScheduler.scheduleTask. taskId is also the unique work name, so
 * existingWorkPolicy decides what happens when work under that name is already queued.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.utils.common.Time
import kotlin.reflect.KClass

/**
 * A unique one-time work: its name, worker, constraints and retry rules.
 */
abstract class OneTimeTaskOptions {
    abstract fun taskId(): String
    abstract fun task(): KClass<*>
    abstract fun networkType(): NetworkType
    abstract fun existingWorkPolicy(): ExistingWorkPolicy
    abstract fun backoffPolicy(): BackoffPolicy
    abstract fun backoffDelay(): Time
    abstract fun maxAttemptsCount(): Int
}
