/*
 * Both schedule methods build the same network constraint and backoff criteria from the options,
 * and enqueue the request under the task id with the options' existing-work policy. cancelTask
 * expects that same task id.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ir.tapsell.mediation.core.utils.common.Time
import java.util.concurrent.TimeUnit

/**
 * Schedules tasks as unique WorkManager works named by their task id. The input data carries the
 * name and the attempt limit that the task bases read.
 */
class TaskScheduler(private val context: Context) {
    /**
     * Fetched on every access rather than cached.
     */
    private val workManager get() = WorkManager.getInstance(context)

    @Suppress("UNCHECKED_CAST")
    fun scheduleTask(options: OneTimeTaskOptions, triggerTime: Time? = null) {
        // task() must name a ListenableWorker subclass. This generic cast is unchecked and checks
        // nothing at runtime.
        val request = OneTimeWorkRequest.Builder(options.task().java as Class<out ListenableWorker>)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(options.networkType()).build())
            .setBackoffCriteria(options.backoffPolicy(), options.backoffDelay().toMillis(), TimeUnit.MILLISECONDS)
            .setInputData(inputData(options.taskId(), options.maxAttemptsCount()))
            .apply { triggerTime?.let { setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) } }
            .build()
        workManager.enqueueUniqueWork(options.taskId(), options.existingWorkPolicy(), request)
    }

    @Suppress("UNCHECKED_CAST")
    fun schedulePeriodicTask(options: PeriodicTaskOptions) {
        // Interval and flex are passed in milliseconds. WorkManager raises values below its
        // minimums of 15 minutes for the interval and 5 minutes for the flex.
        val request = PeriodicWorkRequest.Builder(
            options.task().java as Class<out ListenableWorker>,
            options.repeatInterval().toMillis(), TimeUnit.MILLISECONDS,
            options.flexibilityTime().toMillis(), TimeUnit.MILLISECONDS
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(options.networkType()).build())
            .setBackoffCriteria(options.backoffPolicy(), options.backoffDelay().toMillis(), TimeUnit.MILLISECONDS)
            .setInputData(inputData(options.taskId(), options.maxAttemptsCount()))
            .build()
        // Under KEEP, an already queued periodic work keeps its old interval and data. REPLACE
        // swaps in this request.
        workManager.enqueueUniquePeriodicWork(options.taskId(), options.existingWorkPolicy(), request)
    }

    fun cancelTask(id: String) {
        workManager.cancelUniqueWork(id)
    }

    private fun inputData(taskId: String, maxAttemptsCount: Int) = Data.Builder()
        .putString(TapsellTask.DATA_TASK_NAME, taskId)
        .putInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, maxAttemptsCount)
        .build()
}
