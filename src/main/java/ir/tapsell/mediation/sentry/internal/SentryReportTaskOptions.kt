/*
 * Describes the periodic report job: its task class, its id, the interval supplied by config, and
 * fixed scheduling rules such as flex time, keep policy, network requirement and attempt limit.
 */
package ir.tapsell.mediation.sentry.internal

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.sentry.tasks.SentryReportTask
import kotlin.reflect.KClass

internal class SentryReportTaskOptions(
    val interval: Time
) : PeriodicTaskOptions() {
    override fun task(): KClass<SentryReportTask> {
        return SentryReportTask::class
    }

    /**
     * This must match the id SentryInitializer cancels when reporting is disabled.
     */
    override fun taskId(): String {
        return "tapsell_sentry_report"
    }

    override fun repeatInterval(): Time {
        return interval
    }

    /**
     * Lets each run happen anywhere within the last day of its interval.
     */
    override fun flexibilityTime(): Time {
        return days(1)
    }

    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy {
        // KEEP leaves an already scheduled job unchanged, so rescheduling with a new interval does
        // not replace it.
        return ExistingPeriodicWorkPolicy.KEEP
    }

    override fun networkType(): NetworkType {
        // Runs only when a network connection is available.
        return NetworkType.CONNECTED
    }

    override fun maxAttemptsCount(): Int {
        return 3
    }
}
