/*
 * Describes how the periodic Billboard config fetch is scheduled. It runs BillboardConfigFetchTask
 * under a fixed id, only while a network connection is available, and retries failures with
 * exponential backoff.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours
import ir.tapsell.mediation.core.utils.common.seconds

import kotlin.reflect.KClass

/**
 * interval is the repeat period. ScheduleConfigCaptureFunction passes the stored
 * configUpdateInterval here, which defaults to one day.
 */
internal class BillboardConfigFetchOptions(val interval: Time) : PeriodicTaskOptions() {
    override fun backoffDelay(): Time = seconds(30)

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    /**
     * With KEEP, WorkManager leaves existing periodic work under the same id in place instead of
     * replacing it.
     */
    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

    override fun flexibilityTime(): Time = hours(5)

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun repeatInterval(): Time = interval

    override fun maxAttemptsCount(): Int = 5

    override fun task(): KClass<*> = BillboardConfigFetchTask::class

    /**
     * Must equal the id that ScheduleConfigCaptureFunction cancels, or cancelling will miss this
     * task.
     */
    override fun taskId(): String = "billboard_config_fetch_task"
}
