/*
 * Fetches the Billboard config from the repository and stores it, then turns the outcome into a
 * task result the scheduler acts on. The scheduler, lifecycle and user-id provider are held as
 * public fields so that the function classes in this package can reach them through the manager.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.user.UserIdProvider

internal class BillboardConfigManager(
    val taskScheduler: TaskScheduler,
    val networkCourier: BillboardRepository,
    val billboardConfig: BillboardConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider,
) {

    /**
     * On success it stores the fetched config and returns Success. Any failure is logged and
     * returns Retry, and the stored config is left unchanged.
     */
    suspend fun fetchConfig(): CoroutineTapsellTask.TaskResult {
        val result = networkCourier.fetchConfig()
        val error = result.exceptionOrNull()

        return if (error == null) {
            // error is null on this branch, so getOrThrow returns the value.
            val newConfig = result.getOrThrow()
            Tlog.debug(
                BillboardLogTag.TAG,
                "New Billboard config was retrieved successfully.",
                "Config" to newConfig
            )
            billboardConfig.updateConfig(newConfig)
            CoroutineTapsellTask.TaskResult.Success
        } else {
            Tlog.error(
                BillboardLogTag.TAG,
                "Failure trying to get Billboard config. Scheduling a retry.",
                error
            )
            CoroutineTapsellTask.TaskResult.Retry
        }
    }
}
