/*
 * Holds the shared core services that are passed as one bundle to the config tasks, callbacks and
 * listeners.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.user.UserIdProvider

class CoreDependencies(
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val tapsellConfig: CoreConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider
)
