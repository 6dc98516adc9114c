/*
 * Checks what the billboard network posts after an ad is shown: the impression, click and close
 * events, and the calls to the ad's callback urls. show clears the event queue and callback
 * dispatcher singletons, serves the ad and starts the network. It then fills and shows the ad
 * through TapsellInterstitialAdapter directly, and builds the activity the show started. Events
 * wait in AdEventProvider's pendingEvents, and callbacks in CallbackReportHolderProvider's
 * pendingReports, until their WorkManager tasks run. release lets a task's constraints pass, and
 * tests can also run the workers directly.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import ir.tapsell.mediation.billboard.tasks.EventPosterTask
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.stubs.AdServerStub
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillboardEventTest {
    private val server = AdServerStub()
    /**
     * A getter, so each use reads the holder again.
     */
    private val notifier get() = AdStateNotifierHolder.get()

    @After
    fun tearDown() = server.close()

    @Test
    fun shownClickedAndClosedAdPostsItsEvents() {
        val activity = show()
        // The impression is queued once the activity is up.
        await { AdEventProvider.get().pendingEvents.isNotEmpty() }
        activity.findViewById<Button>(keyFor("cta"))!!.performClick()
        activity.findViewById<Button>(keyFor("close"))!!.performClick()
        // The three events are the impression, the click and the closure.
        await { AdEventProvider.get().pendingEvents.size == 3 }
        // Copied before the post, which empties the queue.
        val queued = AdEventProvider.get().pendingEvents.toList()
        release(EVENT_TASK)
        await { AdEventProvider.get().pendingEvents.isEmpty() }

        // Parses the posted body with the same Moshi-built list adapter, so it can be compared
        // event for event with the queue.
        val sent = EventListAdapterProvider(CoreComponentHolder.coreComponent.tapsellMoshi())()
            .fromJson(server.received(EVENTS).single().body)!!
        assertEquals(queued, sent)
        val kinds = listOf(Event.Impression::class, Event.Click::class, Event.Closure::class)
        // Each event carries ad-1, in the order impression, click, closure.
        assertEquals(kinds.map { it to AD_ID }, sent.map { it::class to it.adId })
    }

    @Test
    fun impressionCallbackUrlIsCalledOnceAndReported() {
        // Only the impression url answers; the closure url is never put on the server.
        server.put("cb/impression", "{}")
        // The ad has impression and closure callbacks, but it is not closed here, so only the
        // impression callback runs.
        show("""[{"type":"IMPRESSION","url":"${server.baseUrl()}cb/impression"},
            {"type":"CLOSURE","url":"${server.baseUrl()}cb/closure"}]""")

        // Lets the callback caller task run, which calls the urls and queues the reports.
        release(CALLER_TASK)
        await { CallbackReportHolderProvider.provide().pendingReports.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // Runs the report poster worker directly and waits for its result.
        CoreTestStart.await(TestListenableWorkerBuilder.from(app, CallbackReportPosterTask::class.java).build().startWork())

        assertEquals(1, server.received("cb/impression").size)
        assertTrue(server.received("cb/closure").isEmpty())
        // The one posted report names the impression url and marks it as a success.
        val report = JSONArray(server.received(REPORTS).single().body).getJSONObject(0)
        assertEquals("${server.baseUrl()}cb/impression" to true, report.getString("url") to report.getBoolean("success"))
        assertTrue(CallbackReportHolderProvider.provide().pendingReports.isEmpty())
    }

    @Test
    fun failedEventPostKeepsTheEventsForTheRetry() {
        // open = false leaves the activity unstarted, so the only event is the failure pushed
        // below.
        show(open = false)
        // The events path answers 500 until it is recovered.
        server.fail(EVENTS, 500)
        // A FailedAdInfo sent to impressionRelay is queued as an Event.Failure carrying its
        // message.
        notifier.impressionRelay.accept(FailedAdInfo(AD_ID, "broken video"))
        await { AdEventProvider.get().pendingEvents.isNotEmpty() }

        release(EVENT_TASK)
        // A failed post leaves the work enqueued again, with one attempt made and the event still
        // queued.
        await { workInfo(EVENT_TASK).let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        val retry = workInfo(EVENT_TASK)
        assertEquals(WorkInfo.State.ENQUEUED to 1, retry.state to retry.runAttemptCount)
        assertEquals(listOf<Event>(Event.Failure(AD_ID, "broken video")), AdEventProvider.get().pendingEvents.toList())

        server.recover(EVENTS)
        // Runs the poster worker directly instead of through WorkManager.
        val next = TestListenableWorkerBuilder.from(RuntimeEnvironment.getApplication(), EventPosterTask::class.java).build()
        assertEquals(ListenableWorker.Result.success(), CoreTestStart.await(next.startWork()))
        assertTrue(AdEventProvider.get().pendingEvents.isEmpty())
        // Two posts reached the server: the failed one and this one.
        assertEquals(2, server.received(EVENTS).size)
    }

    /** Loads an ad and shows it through the interstitial adapter, in the activity the show starts. */
    private fun show(callbacks: String = "[]", open: Boolean = true): FullScreenAdActivity {
        // Clears the static fields so that each test begins with an empty event queue and no
        // dispatcher left from an earlier test.
        AdEventProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdCallbackDispatcherProvider::class.java.getDeclaredField("dispatcher").apply { isAccessible = true }.set(null, null)
        server.put(SINGLE, AD.replace("CALLBACKS", callbacks))
        // start returns the registry, and its interstitial adapter is the billboard one.
        val adapter = BillboardTestStart.start(server).adapter(AdType.INTERSTITIAL) as TapsellInterstitialAdapter
        val answers = BillboardTestStart.Answers()
        // Asks for one ad for request id req-1 on zone-1; answers records the fills.
        adapter.requestNewAd(AdapterRequest.Interstitial(listOf("req-1"), "zone-1"), null, answers)
        await { answers.fills.isNotEmpty() }
        // The host activity is built but never set up, because the ad draws in its own activity.
        adapter.showAd("req-1", null, Robolectric.buildActivity(Activity::class.java).get(), listener)
        var intent: Intent? = null
        // Keeps the intent of the first activity started after the show.
        await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        // With open, the activity is set up and the ad is drawn; otherwise the activity is only
        // built.
        return Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).apply { if (open) setup() }.get()
    }

    private fun workInfos(name: String) =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get()

    /**
     * The last listed info of the unique work.
     */
    private fun workInfo(name: String) = workInfos(name).last()

    /** Lets the scheduled task's network constraint pass, as a connected device would. */
    private fun release(name: String) = workInfo(name.also { await { workInfos(it).isNotEmpty() } }).id.also {
        WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication())!!.setAllConstraintsMet(it)
    }

    /**
     * Ignores every callback, because the tests read the queues instead.
     */
    private val listener = object : AdapterAdStateListener.Interstitial {
        override fun onAdImpression() = Unit
        override fun onAdClicked() = Unit
        override fun onPaidEvent(revenue: AdRevenue) = Unit
        override fun onAdClosed(completionState: AdShowCompletionState) = Unit
        override fun onAdFailed(message: String) = Unit
    }

    private companion object {
        const val AD_ID = "ad-1"
        const val SINGLE = "api/v1/ad/load/single/gzip"
        const val EVENTS = "api/v1/ad/events/gzip"
        const val REPORTS = "api/v1/callback/report/gzip"
        const val EVENT_TASK = "tapsell_billboard_event_poster_task"
        const val CALLER_TASK = "tapsell_billboard_callback_caller_task"
        /**
         * CALLBACKS is replaced by show's JSON array. The page completes at 5000 ms and triggers
         * at 15000 ms; close dismisses the ad and cta opens an external link.
         */
        const val AD = """{"adId":"ad-1","rewardPages":[],"callbacks":CALLBACKS,"pages":[{"pageId":"p1","pageIndex":{"index":0},
            "completeTime":{"type":"EXACT","time":5000},"triggerTime":{"type":"EXACT","time":15000},"elements":[
            {"type":"Button","tag":"close","visibility":{"portrait":true,"landscape":true},"appearTime":{"type":"EXACT","time":0},
             "mandatory":false,"onClick":{"type":"INTERNAL","action":"DISMISS"},"text":"Close","txtSize":{"type":"EXACT","value":14}},
            {"type":"Button","tag":"cta","visibility":{"portrait":true,"landscape":true},"appearTime":{"type":"EXACT","time":0},
             "mandatory":false,"onClick":{"type":"EXTERNAL","url":"https://ads.example/landing"},"text":"Install","txtSize":{"type":"EXACT","value":14}}]}]}"""
    }
}
