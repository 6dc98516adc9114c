/*
 * Base for WorkManager workers that finish through a future. startWork builds a future with
 * CallbackToFutureAdapter and hands this task and the future's completer to a TaskStarter run on
 * cpuExecutor. The work's Result comes from whatever completes that completer.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TaskStarter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

abstract class BasicTapsellTask(
    override val taskName: String,
    context: Context,
    override val workerParams: WorkerParameters,
) : ListenableWorker(context, workerParams), TapsellTask {

    fun logResult(result: String) {
        Tlog.trace(LogTag.T_TASK, "Task $taskName finished with result $result", "Id" to id.toString())
    }

    /**
     * A missing attempt limit reads as -1 and counts as final. With a limit of 3, only
     * runAttemptCount 2 (the third run) is final, since runAttemptCount starts at 0.
     */
    fun isFinalAttempt(): Boolean {
        val maxAttemptCount = inputData.getInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, -1)
        return maxAttemptCount == -1 || runAttemptCount == (maxAttemptCount - 1)
    }

    open fun onMaximumRetriesReached() {
        Tlog.warn(LogTag.T_TASK, "Maximum number of attempts reached for task $taskName, the task will be aborted")
    }

    abstract fun perform(result: TaskResult)

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture<Result> { completer: CallbackToFutureAdapter.Completer<Result> ->
            cpuExecutor(TaskStarter(this, completer))
        }
    }
}
