/*
 * Keeps the periodic config fetch in line with the current config. When updates are enabled, it
 * schedules the periodic fetch task at the configured interval; otherwise it cancels that task by
 * its ID.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.getConfigUpdateEnabled
import ir.tapsell.mediation.core.getConfigUpdateInterval
import ir.tapsell.mediation.core.tasks.ConfigFetchTask

internal class ConfigCaptureScheduler(private val receiver: CoreDependencies) : () -> Unit {

    override fun invoke() {
        if (getConfigUpdateEnabled(receiver.tapsellConfig)) {
            val periodicTask = PeriodicConfigFetchTaskOptions(getConfigUpdateInterval(receiver.tapsellConfig))
            receiver.taskScheduler.schedulePeriodicTask(periodicTask)
        } else {
            receiver.taskScheduler.cancelTask(ConfigFetchTask.CONFIG_UPDATE_TASK_ID)
        }
    }
}
