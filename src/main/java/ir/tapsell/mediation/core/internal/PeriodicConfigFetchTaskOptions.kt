/*
 * Supplies scheduling settings for the periodic ConfigFetchTask: only the repeat interval comes
 * from the caller, and every other option is fixed here.
 */
package ir.tapsell.mediation.core.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType

import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours
import ir.tapsell.mediation.core.utils.common.seconds

import kotlin.reflect.KClass

class PeriodicConfigFetchTaskOptions(private val interval: Time) : PeriodicTaskOptions() {
    override fun repeatInterval(): Time = interval
    /**
     * A five-hour flexibility window is returned regardless of the interval passed in.
     */
    override fun flexibilityTime(): Time = hours(5L)
    override fun backoffDelay(): Time = seconds(30L)
    /**
     * With WorkManager's exponential policy and a 30-second base, successive retries wait about 30
     * s, 60 s, 120 s and so on.
     */
    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    override fun networkType(): NetworkType = NetworkType.CONNECTED
    override fun task(): KClass<*> = ConfigFetchTask::class
    override fun taskId(): String = ConfigFetchTask.CONFIG_UPDATE_TASK_ID
    override fun maxAttemptsCount(): Int = 5
    /**
     * Under KEEP, if work with the same unique name is already scheduled, it stays, so a new
     * interval applies only when nothing is already queued.
     */
    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

}
