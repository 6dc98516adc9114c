/*
 * Schedules a one-off config fetch with ConfigFetchTaskOptions, but only when the user-id provider
 * reports that the user id has changed.
 */
package ir.tapsell.mediation.billboard.internal

internal class UserIdChangedAction(private val manager: BillboardConfigManager) : Function0<Unit> {
    override fun invoke() {
        if (manager.userIdProvider.isUserIdChanged) {
            manager.taskScheduler.scheduleTask(ConfigFetchTaskOptions.INSTANCE)
        }
    }
}
