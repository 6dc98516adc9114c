/*
 * Shared contract for task workers, with the input-data keys read for the attempt limit and the
 * logged task name.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.WorkerParameters

interface TapsellTask {
    val workerParams: WorkerParameters
    val taskName: String

    companion object {
        const val DATA_MAX_ATTEMPTS_COUNT = "%max_attempts_count"
        const val DATA_TASK_NAME = "%task_name"
    }
}
