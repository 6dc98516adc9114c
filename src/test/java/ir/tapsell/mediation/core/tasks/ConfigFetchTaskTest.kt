/*
 * Runs ConfigFetchTask directly against an AdServerStub serving the SDK-config path for the test
 * app key. runFetch supplies the task's maximum attempt count as input data and sets the run
 * attempt number, so each test can pick which attempt it simulates. The success test checks the
 * stored config, the lifecycle release, and the cancelling of periodic updates. The error test
 * checks that the task retries before its last attempt and fails on it.
 */
package ir.tapsell.mediation.core.tasks

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.testing.TestListenableWorkerBuilder
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.ConfigFetchTaskOptions
import ir.tapsell.mediation.core.internal.task.TapsellTask
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConfigFetchTaskTest {
    private val server = AdServerStub()
    /**
     * The SDK config is fetched by the app key that CoreTestStart puts in the manifest.
     */
    private val configPath = "api/v1/sdk-config/${CoreTestStart.APP_KEY}"

    @After
    fun stop() = server.close()

    private fun start() = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl()))

    private fun runFetch(core: CoreComponent, attempt: Int): ListenableWorker.Result =
        CoreTestStart.await(
            TestListenableWorkerBuilder.from(core.context(), ConfigFetchTask::class.java)
                .setInputData(Data.Builder().putInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, ConfigFetchTaskOptions.INSTANCE.maxAttemptsCount()).build())
                .setRunAttemptCount(attempt)
                .build()
                .startWork()
        )

    @Test
    fun fetchedConfigIsStoredAndReleasesTheLifecycle() {
        server.put(configPath, """{"configId": "c-7", "configUpdateEnabled": false}""")
        val core = start()
        // The lifecycle is released on the task's thread just after the task's result is set.
        val released = CountDownLatch(1)
        // The callback is registered before the task runs, so it cannot miss the release.
        core.coreLifecycle().waitForConfigFetchResult { released.countDown() }

        assertEquals(ListenableWorker.Result.success(), runFetch(core, 0))
        // The stored config is read through tapsellConfig(); configId "c-7" comes from the served
        // JSON.
        assertEquals("c-7", core.tapsellConfig().getString("configId", ""))
        assertTrue(released.await(5, TimeUnit.SECONDS))
        // The stored config says updates are off, so the periodic fetch is cancelled.
        val periodic = WorkManager.getInstance(core.context())
            .getWorkInfosForUniqueWork(ConfigFetchTask.CONFIG_UPDATE_TASK_ID).get().single()
        // The periodic work was enqueued by start, and the task cancels it because
        // configUpdateEnabled is false.
        assertEquals(WorkInfo.State.CANCELLED, periodic.state)
    }

    @Test
    fun serverErrorRetriesThenFailsAtTheLastAttempt() {
        server.fail(configPath, 500)
        val core = start()

        // Attempt 0 of an attempt limit of 2 leaves another try, so the 500 answer gives retry.
        assertEquals(ListenableWorker.Result.retry(), runFetch(core, 0))
        // Attempt 1 is the last of the 2 allowed, so the same error gives failure.
        assertEquals(ListenableWorker.Result.failure(), runFetch(core, 1))
        // Neither failed attempt stores a config, so the "none" default is returned.
        assertEquals("none", core.tapsellConfig().getString("configId", "none"))
    }
}
