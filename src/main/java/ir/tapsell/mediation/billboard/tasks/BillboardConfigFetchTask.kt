package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.billboard.internal.BillboardConfigManagerProvider
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

/**
 * Fetches the billboard config from its server and stores it; a failure is retried.
 */
class BillboardConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("BillboardConfigFetch", context, workerParameters) {

    /**
     * Returns whatever fetchConfig returns, so the task's outcome and any retry are decided there.
     */
    override suspend fun perform() = BillboardConfigManagerProvider.provide().fetchConfig()
}
