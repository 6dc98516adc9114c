/*
 * Runs as a scheduled task for one placement. It fetches that placement's waterfall from the
 * repository's service and passes the response to WaterfallMapper together with the zone id. On
 * success the result is stored under that zone; a failed call makes the task retry.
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
import ir.tapsell.mediation.internal.WaterfallMapper

/**
 * Fetches one placement's waterfall (the zone id in the input data under DATA_ZONE_ID) and replaces
 * the kept one.
 */
class WaterfallUpdateTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("WaterfallUpdate", context, workerParameters) {

    companion object {
        const val DATA_ZONE_ID = "zoneId"
    }

    override fun perform(result: TaskResult) {
        // A task queued without a zone id succeeds at once, because there is nothing to fetch and
        // a retry would see the same input.
        val zoneId = inputData.getString(DATA_ZONE_ID) ?: return result.success()
        val repository = AdNetworkRepositoryProvider.getRepository()
        repository.service
            .getWaterfall(TapsellInternals.getMediationApplicationId(), zoneId)
            .callBy(
                callSuccess = WaterfallMapper({ waterfall ->
                    Tlog.debug(LogTag.T_MEDIATOR, "Waterfall was updated", "Zone" to zoneId)
                    // Replaces only this zone's entry; the other stored waterfalls stay as they
                    // are.
                    repository.waterfalls[zoneId] = waterfall
                    result.success()
                }, zoneId, repository),
                callFailure = { error ->
                    Tlog.warn(LogTag.T_MEDIATOR, "Failure in updating waterfall", error, "Zone" to zoneId)
                    result.retry()
                }
            )
    }
}
