/*
 * Schedules a one-off config fetch when the user ID provider reports that the user ID has changed.
 */
package ir.tapsell.mediation.core.internal

internal class UserIdChangeListener(val dependencies: CoreDependencies) : () -> Unit {

    override fun invoke() {
        if (dependencies.userIdProvider.isUserIdChanged) {
            dependencies.taskScheduler.scheduleTask(ConfigFetchTaskOptions.INSTANCE)
        }
    }
}
