/*
 * Handles a fetched SDK config: it logs the config, stores it with the current user ID added,
 * marks the task successful, and then tells the lifecycle that the fetch finished.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class ConfigFetchSuccessCallback(
    private val dependencies: CoreDependencies,
    private val taskResult: TaskResult
) : (Map<String, Any?>) -> Unit {
    override fun invoke(config: Map<String, Any?>) {
        Tlog.debug(LogTag.T_CONFIG, "New SDK config was retrieved successfully.", "Config" to config)
        // The map is copied into a mutable map so userId can be added; this overwrites any userId
        // key the server sent.
        dependencies.tapsellConfig.updateConfig(config.toMutableMap().apply {
            put("userId", dependencies.userIdProvider.userId.toString())
        })
        taskResult.success()
        dependencies.coreLifecycle.configFetchResultCompleted()
    }

}
