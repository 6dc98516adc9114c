package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.getConfigUpdateEnabled
import ir.tapsell.mediation.core.getConfigUpdateInterval

internal class ConfigCaptureScheduler(private val receiver: CoreDependencies) : () -> Unit {

    override fun invoke() {
        // When updates are disabled, any periodic fetch already scheduled under this task name is
        // cancelled.
        if (getConfigUpdateEnabled(receiver.tapsellConfig)) {
            val periodicTask = PeriodicTask(getConfigUpdateInterval(receiver.tapsellConfig))
            receiver.taskScheduler.schedulePeriodicTask(periodicTask)
        } else {
            receiver.taskScheduler.cancelTask("tapsell_config_fetch_task")
        }
    }
}
