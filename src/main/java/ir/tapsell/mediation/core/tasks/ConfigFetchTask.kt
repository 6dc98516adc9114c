/*
 * Runs as a WorkManager-backed task that requests the SDK configuration for the mediation
 * application id. The response goes to a success or a failure callback, and both callbacks share
 * the TapsellConfigProvider and this run's TaskResult. The core component must be registered in
 * TapsellInternals before the task runs.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigFetchFailureCallback
import ir.tapsell.mediation.core.internal.ConfigFetchSuccessCallback
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy

class ConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("ConfigFetch", context, workerParameters) {

    companion object {
        /**
         * Fixed identifier that other code can use to refer to this config fetch job.
         */
        const val CONFIG_UPDATE_TASK_ID = "tapsell_config_fetch_task"
    }

    /**
     * The task reports its outcome asynchronously through "result", which both callbacks receive
     * as taskResult; perform returns before the call completes.
     */
    override fun perform(result: TaskResult) {
        // Without a registered core component the task throws at once instead of reporting through
        // result.
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in config fetch task")
        val tapsellConfigProvider = coreComponent.tapsellConfigProvider()
        // The courier comes from the config provider rather than from injection, so it is the same
        // instance the callbacks receive as dependencies.
        val networkCourier = tapsellConfigProvider.networkCourier
        networkCourier
            .service
            .getSdkConfig(
                appId = TapsellInternals.getMediationApplicationId(),
            )
            .callBy(
                callSuccess = ConfigFetchSuccessCallback(
                    dependencies = tapsellConfigProvider,
                    taskResult = result
                ),
                callFailure = ConfigFetchFailureCallback(
                    dependencies = tapsellConfigProvider,
                    taskResult = result
                )
            )
    }

}
