/*
 * Handles a failed SDK config fetch: it logs the error, reports the fetch as finished to the core
 * lifecycle, and then asks the task result for a retry.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class ConfigFetchFailureCallback(
    private val dependencies: CoreDependencies,
    private val taskResult: TaskResult
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Tlog.error(LogTag.T_CONFIG, "Failure trying to get SDK config. Scheduling a retry.", throwable)
        dependencies.coreLifecycle.configFetchResultCompleted()
        taskResult.retry()
    }

}
