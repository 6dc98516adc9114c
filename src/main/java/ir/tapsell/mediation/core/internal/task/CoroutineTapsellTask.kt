/*
 * Base for coroutine WorkManager workers. doWork logs the start, suspends on the subclass's
 * perform, and maps the returned outcome onto a WorkManager Result. Retry becomes failure once the
 * attempt limit from input data is used up, after calling onMaximumRetriesReached, which
 * subclasses may override. An outcome that is not one of the nested TaskResult kinds throws
 * NoWhenBranchMatchedException.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TaskOutcome
import ir.tapsell.mediation.core.internal.log.Tlog

abstract class CoroutineTapsellTask(
    override val taskName: String,
    context: Context,
    override val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), TapsellTask {

    /**
     * The three result kinds a task returns.
     */
    sealed class TaskResult : TaskOutcome {
        object Success : TaskResult()
        object Retry : TaskResult()
        data class Failure(val error: Throwable? = null) : TaskResult()
    }

    private fun logResult(result: String) {
        Tlog.trace(LogTag.T_TASK, "Task $taskName finished with result $result", "Id" to id.toString())
    }

    fun isFinalAttempt(): Boolean {
        val maxAttemptCount = inputData.getInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, -1)
        return maxAttemptCount == -1 || runAttemptCount == (maxAttemptCount - 1)
    }

    open fun onMaximumRetriesReached() {
        Tlog.warn(LogTag.T_TASK, "Maximum number of attempts reached for task $taskName, the task will be aborted")
    }

    /**
     * Returns the wider TaskOutcome type, so the when in doWork is not exhaustive over it and
     * needs its else branch.
     */
    abstract suspend fun perform(): TaskOutcome

    override suspend fun doWork(): Result {
        Tlog.trace(
            LogTag.T_TASK,
            "Task $taskName started",
            "Work Id" to id.toString(),
            "Unique Name" to inputData.getString(TapsellTask.DATA_TASK_NAME),
            "Attempt" to (runAttemptCount + 1),
        )
        return when (val taskResult = perform()) {
            TaskResult.Success -> {
                logResult("Success")
                Result.success()
            }
            TaskResult.Retry -> {
                val maxAttemptCount = inputData.getInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, -1)
                // runAttemptCount counts from 0, so with a limit of 3, runs 0 and 1 retry and run
                // 2 fails. With no limit stored (-1), retry is returned every time.
                if (maxAttemptCount == -1 || runAttemptCount + 1 < maxAttemptCount) {
                    logResult("Retry")
                    Result.retry()
                } else {
                    onMaximumRetriesReached()
                    logResult("Failure")
                    Result.failure()
                }
            }
            is TaskResult.Failure -> {
                logResult("Failure")
                Result.failure()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
