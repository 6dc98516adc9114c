/*
 * Runs as a coroutine-based WorkManager task that fetches a user id over the network. A fetched id
 * is stored through the core component's userIdProvider. A failed fetch is turned into a Retry
 * result.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.NetworkCourier
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask.TaskResult.Retry
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask.TaskResult.Success
import javax.inject.Inject

class UserIdRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("UserIdRequest", context, workerParameters) {

    companion object {
        const val TASK_ID = "tapsell_user_id_fetch_task"
    }

    /**
     * This field is only set by coreComponent.inject(this) inside perform, so reading it earlier
     * throws an UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkCourier: NetworkCourier

    /**
     * When the core component is missing, perform throws a TapsellException instead of returning
     * Success or Retry.
     */
    override suspend fun perform() =
        TapsellInternals.getComponent(CoreComponent::class.java)
            ?.let { coreComponent ->
                coreComponent.inject(this)
                // On success the id is stored and the task returns Success. Every failure maps to
                // Retry without the error being inspected or logged.
                networkCourier.fetchUserId().fold(
                    onSuccess = { uid ->
                        coreComponent
                            .userIdProvider()
                            .updateUserId(uid)
                        Success
                    },
                    onFailure = {
                        Retry
                    }
                )
            } ?: throw TapsellException("Error trying to retrieve Core instance in user id request task")

}
