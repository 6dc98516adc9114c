/*
 * Checks what starting through the init provider sets up: the registered CoreComponent, the
 * application id from the manifest, and enqueued config and user-id fetch work. It also checks
 * that TaskScheduler stores a task's name and attempt limit in the work's input data.
 */
package ir.tapsell.mediation.core.internal

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.internal.task.TapsellTask
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapsellInitProviderTest {

    @Test
    fun startRegistersCoreAndSchedulesTheFetchTasks() {
        val core = CoreTestStart.start()
        val workManager = WorkManager.getInstance(core.context())

        assertEquals(core, TapsellInternals.getComponent(ir.tapsell.mediation.core.di.CoreComponent::class.java))
        assertEquals(CoreTestStart.APP_KEY, TapsellInternals.getMediationApplicationId())
        listOf(ConfigFetchTask.CONFIG_UPDATE_TASK_ID, UserIdFetchTaskOptions.INSTANCE.taskId()).forEach {
            // Each id names unique work that start must enqueue exactly once; single() fails if
            // there is none or more than one.
            assertEquals(it, WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(it).get().single().state)
        }
    }

    @Test
    fun scheduledTaskCarriesItsNameAndAttemptLimit() {
        val core = CoreTestStart.start()
        // Scheduling the one-time config fetch options creates unique work named
        // "tapsell_one_time_config_fetch_task".
        TaskScheduler(core.context()).scheduleTask(ConfigFetchTaskOptions.INSTANCE)

        val workManager = WorkManager.getInstance(core.context()) as WorkManagerImpl
        val id = workManager.getWorkInfosForUniqueWork("tapsell_one_time_config_fetch_task").get().single().id
        // The input data is read from WorkManagerImpl's work database, because WorkInfo does not
        // expose it.
        val input = workManager.workDatabase.workSpecDao().getWorkSpec(id.toString())!!.input
        assertEquals("tapsell_one_time_config_fetch_task", input.getString(TapsellTask.DATA_TASK_NAME))
        // The default of -1 makes a missing attempt limit fail the check, as a distinct value from
        // 2.
        assertEquals(2, input.getInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, -1))
    }
}
