/*
 * Runs as a scheduled task. It asks the repository's service for this app's default waterfalls and
 * hands the response to WaterfallMapMapper, whose callback receives a map from placement to
 * waterfall. A failed call makes the task retry and leaves secondaryState incomplete.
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
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.LifecycleStatesHolder
import ir.tapsell.mediation.internal.WaterfallMapMapper

/**
 * Fetches the app's default waterfalls, one per placement, keeps them in the repository and then
 * completes the mediator's secondary state, which the waiting requests run on.
 */
class DefaultWaterfallsRequestTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("DefaultWaterfallsRequest", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val repository = AdNetworkRepositoryProvider.getRepository()
        repository.service
            .getDefaultWaterfalls(TapsellInternals.getMediationApplicationId())
            .callBy(
                callSuccess = WaterfallMapMapper({ waterfalls ->
                    Tlog.debug(LogTag.T_MEDIATOR, "Default waterfalls were received", "Zones" to waterfalls.keys)
                    // putAll adds or replaces entries one placement at a time; placements missing
                    // from this response keep any waterfall already stored, such as one set by
                    // WaterfallUpdateTask.
                    repository.waterfalls.putAll(waterfalls)
                    result.success()
                    // Completed only after the waterfalls are in the repository, so waiting
                    // requests read filled entries.
                    LifecycleStatesHolder.instance.secondaryState.complete()
                }, repository),
                callFailure = { error ->
                    Tlog.warn(LogTag.T_MEDIATOR, "Failure in fetching default waterfalls", error)
                    result.retry()
                }
            )
    }
}
