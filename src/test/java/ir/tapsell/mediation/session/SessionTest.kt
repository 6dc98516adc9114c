/*
 * Tests session tracking. Activities resumed and paused within one session are listed in the
 * session flow with their durations. The end-session work closes the session and publishes a
 * `SessionStop`, and the next resume starts a new session. The session number persists in shared
 * preferences across a restart, and the session count reaches sentry error reports. `start` clears
 * three factory instances so each test builds a fresh session component. `show` resumes an
 * activity, pauses it 20 ms later, then `settle` waits on the cpu executor.
 */
package ir.tapsell.mediation.session

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.AppStateFactory
import ir.tapsell.mediation.session.internal.LifecycleListenerFactory
import ir.tapsell.mediation.session.internal.SessionFlowFactory
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    class FirstActivity : Activity()
    class SecondActivity : Activity()

    /**
     * The Robolectric application, read on each access.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Starts the SDK afresh: the session slots of a previous start are emptied first. */
    private fun start(config: Map<String, Any> = emptyMap()): SessionComponent {
        SessionFlowFactory.instance = null
        AppStateFactory.instance = null
        LifecycleListenerFactory.instance = null
        CoreTestStart.start(config)
        return TapsellInternals.getComponent(SessionComponent::class.java)!!
    }

    /** Resumes and, a little later, pauses the activity, then waits for the session handlers. */
    private fun show(activity: Class<out Activity>) {
        // `setup()` takes the activity through create, start and resume; the 20 ms sleep before
        // `pause` is why each recorded duration is expected to be at least 20.
        val controller = Robolectric.buildActivity(activity).setup()
        Thread.sleep(20)
        controller.pause()
        settle()
    }

    /**
     * Queues a countdown on `cpuExecutor` and waits up to 5 s, so it returns once a task queued
     * behind the lifecycle handlers' work has run. The timeout result is ignored.
     */
    private fun settle() = CountDownLatch(1).also { latch -> cpuExecutor { latch.countDown() } }.await(5, TimeUnit.SECONDS)

    /**
     * Polls for up to 5 s, idling the main looper every 10 ms; it returns without failing on
     * timeout.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun twoActivitiesMakeOneSessionWithBothTimed() {
        val flow = start().sessionProvider()
        show(FirstActivity::class.java)
        show(SecondActivity::class.java)

        // Both activities belong to the first session, numbered 0.
        assertEquals(0, flow.sessionIdProvider.sessionNumber)
        assertTrue(flow.sessionIdProvider.sessionId.isNotEmpty())
        assertEquals(listOf("FirstActivity", "SecondActivity"), flow.sessionFlow.map { it.name })
        assertTrue(flow.sessionFlow.toString(), flow.sessionFlow.all { it.duration >= 20 })
    }

    @Test
    fun anActivityResumedAgainAddsOnlyItsTimeSinceThatResume() {
        val flow = start().sessionProvider()
        val controller = Robolectric.buildActivity(FirstActivity::class.java).setup()
        Thread.sleep(20)
        controller.pause()
        settle()
        // The 400 ms spent paused must not count toward the activity's time.
        Thread.sleep(400)
        controller.resume()
        settle()
        Thread.sleep(20)
        controller.pause()
        settle()

        // Two resumed spans of at least 20 ms each give at least 40. If the 400 ms pause were
        // counted, the total would be at least 440, outside `40 until 400`.
        assertTrue(flow.sessionFlow.toString(), flow.sessionFlow.single().duration in 40 until 400)
    }

    @Test
    fun endTaskInTheBackgroundClosesTheSessionAndTheNextResumeStartsANewOne() {
        val flow = start().sessionProvider()
        show(FirstActivity::class.java)
        val firstId = flow.sessionIdProvider.sessionId

        val endTask = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("tapsell_end_session").get().single() }
        // Marks the end-session work's initial delay as met, so it runs now.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(endTask().id)
        until { endTask().state == WorkInfo.State.SUCCEEDED }
        // The expected value copies `durationMs` from the actual value, so only the id, number 0
        // and activity list are compared.
        assertEquals(SessionStop(firstId, 0, listOf("FirstActivity"), flow.sessionStopRelay.value!!.durationMs), flow.sessionStopRelay.value)
        assertTrue(flow.sessionFlow.isEmpty())

        show(SecondActivity::class.java)
        // The next resume after the stop opens session 1 with a new id.
        assertEquals(1, flow.sessionIdProvider.sessionNumber)
        assertNotEquals(firstId, flow.sessionIdProvider.sessionId)
    }

    @Test
    fun sessionNumberSurvivesARestart() {
        start()
        show(FirstActivity::class.java)
        // Waits until the session number is written to the `tapsell_store` preferences.
        until { context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).contains("user_session_number") }

        // After a fresh start with no activity shown, the number is read back as 0.
        assertEquals(0, start().sessionProvider().sessionIdProvider.sessionNumber)
    }

    @Test
    fun sessionCountReachesErrorReports() {
        // `use` closes the stub even if an assertion fails.
        AdServerStub().use { server ->
            start(mapOf("sentryBaseUrl" to server.baseUrl(), "sentryLogLevel" to "ERROR"))
            show(FirstActivity::class.java)
            Tlog.error("TestTag", "Session report")
            val report = { server.received("api/190/envelope/").map { it.body }.firstOrNull { "Session report" in it } }
            until { report() != null }

            // After one shown activity, the error envelope is expected to carry the session count
            // as the string "1".
            assertTrue(report(), "\"Session Count\":\"1\"" in report()!!)
        }
    }
}
