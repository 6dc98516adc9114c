/*
 * Runs as a no-argument callback that uses the manager's config and scheduler to keep the periodic
 * fetch in line with the stored settings.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.days

// Schedules the periodic config fetch when updates are enabled, otherwise cancels it.
internal class ScheduleConfigCaptureFunction(private val manager: BillboardConfigManager) : Function0<Unit> {
    override fun invoke() {
        when {
            // A missing flag counts as false, so fetching stays cancelled until the config enables
            // it. The interval defaults to one day.
            manager.billboardConfig.getBoolean("configUpdateEnabled", false) -> {
                manager.taskScheduler.schedulePeriodicTask(
                    BillboardConfigFetchOptions(manager.billboardConfig.getTime("configUpdateInterval", days(1)))
                )
            }
            else -> {
                // This id must equal BillboardConfigFetchOptions.taskId, or the cancel will miss
                // the scheduled task.
                manager.taskScheduler.cancelTask("billboard_config_fetch_task")
            }
        }
    }
}
