/*
 * Tests the sentry component against a stub server's envelope endpoint. An error log is posted
 * once with its level, tag, exception, extra fields and provider data. A log below the level, or
 * sent after logging is turned off, is not posted. The periodic report task posts provider data,
 * and a config update cancels the scheduled periodic report. `start` points sentry at the stub at
 * WARN level and registers a data provider. `posted` polls the stub for envelopes containing a
 * given message.
 */
package ir.tapsell.mediation.sentry

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TapsellTask
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.report.SentryDataProvider
import ir.tapsell.mediation.sentry.tasks.SentryReportTask
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SentryTest {
    private val server = AdServerStub()
    private val envelopePath = "api/190/envelope/"

    @After
    fun stop() = server.close()

    /**
     * The extra pairs come after the defaults in `mapOf`, so a test can override the base URL or
     * level.
     */
    private fun start(vararg config: Pair<String, Any>) = CoreTestStart.start(
        mapOf("sentryBaseUrl" to server.baseUrl(), "sentryLogLevel" to "WARN", *config)
    ).also {
        // The provider is registered after start; its `Answer` value is expected in envelopes as
        // the string "42".
        TapsellInternals.getComponent(SentryComponent::class.java)!!.sentry()
            .registerDataProvider(object : SentryDataProvider {
                override fun provideData() = mapOf("Answer" to 42)
            })
    }

    /** The envelopes that carry this message, once [count] of them came or after [waitMs]. */
    private fun posted(message: String, count: Int = 1, waitMs: Long = 5000): List<String> {
        val end = System.currentTimeMillis() + waitMs
        var bodies: List<String>
        do {
            bodies = server.received(envelopePath).map { it.body }.filter { message in it }
            if (bodies.size >= count) Thread.sleep(200) else Thread.sleep(20)
        } while (bodies.size < count && System.currentTimeMillis() < end)
        return server.received(envelopePath).map { it.body }.filter { message in it }
    }

    @Test
    fun errorLogIsPostedOnceWithItsLevelTagsErrorAndProvidersData() {
        start()
        Tlog.error("TestTag", "Something broke", IllegalStateException("boom"), "Key" to "value")

        // `single()` requires exactly one envelope with this message.
        val body = posted("Something broke").single()
        assertTrue(body, "\"level\":\"error\"" in body)
        assertTrue(body, "TestTag" in body)
        assertTrue(body, "java.lang.IllegalStateException" in body && "boom" in body)
        assertTrue(body, "\"Key\":\"value\"" in body && "\"Answer\":\"42\"" in body)
    }

    @Test
    fun logBelowTheLevelOrWithLoggingOffPostsNothing() {
        val core = start()
        Tlog.info("TestTag", "Below the level")
        // Logging is switched off through a config update before the error, so the error must not
        // be posted.
        core.tapsellConfig().updateConfig(mapOf("sentryLoggingEnabled" to false))
        Tlog.error("TestTag", "Logging is off")

        // The first call waits 1 s, which also gives the second message time to be posted; the
        // second then only reads what arrived.
        assertEquals(emptyList<String>(), posted("Below the level", waitMs = 1000) + posted("Logging is off", waitMs = 0))
    }

    @Test
    fun periodicReportPostsProvidersData() {
        val core = start()
        // Runs the report task directly, with its max-attempts input set to 3.
        val result = CoreTestStart.await(
            TestListenableWorkerBuilder.from(core.context(), SentryReportTask::class.java)
                .setInputData(Data.Builder().putInt(TapsellTask.DATA_MAX_ATTEMPTS_COUNT, 3).build())
                .build()
                .startWork()
        )

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue("\"Answer\":\"42\"" in posted("Periodic report").single())
    }

    @Test
    fun configUpdateCancelsThePeriodicReport() {
        // Enabled at start, so the unique work is expected to be enqueued.
        val core = start("sentryReportEnabled" to true)
        val report = { WorkManager.getInstance(core.context()).getWorkInfosForUniqueWork("tapsell_sentry_report").get().single().state }
        assertEquals(WorkInfo.State.ENQUEUED, report())

        // Turning the flag off is expected to cancel that same work.
        core.tapsellConfig().updateConfig(mapOf("sentryReportEnabled" to false))

        assertEquals(WorkInfo.State.CANCELLED, report())
    }
}
