/*
 * Runs as a scheduled task. It asks the repository's service for this mediation app's ad network
 * configs and passes the response to AdNetworkConfigMapper, whose callback receives the parsed
 * list. A failed call makes the task retry, so primaryState is completed only after a successful
 * fetch.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.internal.AdNetworkConfigMapper
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.LifecycleStatesHolder

/**
 * Fetches the ad networks' configs, keeps them in the repository and then completes the mediator's
 * primary state, which starts the adapters' initialization.
 */
class AdNetworksConfigRequestTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("AdNetworksConfigRequest", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val repository = AdNetworkRepositoryProvider.getRepository()
        repository.service
            .getAdNetworksConfig(TapsellInternals.getMediationApplicationId())
            .callBy(
                callSuccess = AdNetworkConfigMapper({ configs ->
                    Tlog.debug(LogTag.T_MEDIATOR, "Ad networks config was received", "Ad Networks" to configs.map { it.name })
                    // Configs are keyed by network name, so a network listed twice keeps its last
                    // config, and a later fetch overwrites the earlier entry.
                    configs.forEach { repository.adNetworkConfigs[it.name] = it }
                    result.success()
                    // Runs only after the configs are stored, so whatever waits on primaryState
                    // finds them in the repository.
                    LifecycleStatesHolder.instance.primaryState.complete()
                }, repository),
                callFailure = { error ->
                    Tlog.warn(LogTag.T_MEDIATOR, "Failure in fetching ad networks config", error)
                    result.retry()
                }
            )
    }
}
