/*
 * Tests how reports are stored and posted. A filled interstitial request and its show store five
 * reports, and the report poster work sends them to the stub's reports endpoint and empties the
 * store. A failed post keeps the reports and asks for a retry. The stored queue drops a repeated
 * id and is wiped when it reaches its cap. The network's initializer and adapter come from
 * `AdMediationTest`. `startSdk` resets holder statics and `ShowCourierHolder.component`, and keeps
 * the `CoreComponent` so the test can read posted bodies with the same Moshi adapter.
 */
package ir.tapsell.mediation.report

import android.app.Activity
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.squareup.moshi.Types
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.AdMediationTest.TestAdapter
import ir.tapsell.mediation.AdMediationTest.TestInitializer
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.ConnectionType
import ir.tapsell.mediation.internal.LifecycleStatesHolder
import ir.tapsell.mediation.internal.MediationManagerHolder
import ir.tapsell.mediation.internal.NetworkInfoHelperHolder
import ir.tapsell.mediation.internal.ReporterProvider
import ir.tapsell.mediation.internal.ShowCourierHolder
import ir.tapsell.mediation.internal.SimInfoHelperProvider
import ir.tapsell.mediation.stubs.AdServerStub
import ir.tapsell.mediation.tasks.ReportPosterTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportPostTest {
    private val server = AdServerStub()
    /**
     * Set by `startSdk`; used only to get the Moshi adapter for comparing JSON.
     */
    private lateinit var core: CoreComponent

    @After
    fun tearDown() = server.close()

    @Test
    fun filledRequestAndShownAdReachTheServerAsTheStoredReports() {
        val app = startWithNetwork()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ids = mutableListOf<String>()
        AdMediation.requestInterstitialAd(activity, "zone-1", object : RequestResultListener {
            override fun onSuccess(adId: String) { ids += adId }
            override fun onFailure(message: String) {}
        })
        await { ids.isNotEmpty() }
        val events = mutableListOf<String>()
        // Failures are ignored, so a failed show shows up only as `events` never reaching three.
        AdMediation.showInterstitialAd(activity, ids.single(), object : AdStateListener.Interstitial {
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "click" }
            override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
            override fun onAdFailed(message: String) {}
        })
        await { events.size == 3 }
        val manager = ReporterProvider.get()
        // Five reports are expected: the Fill plus the four impression kinds checked below.
        await { manager.storedReports.size == 5 }
        // A copy taken before posting, because a successful post empties the store (checked at the
        // end).
        val stored = manager.storedReports.toList()

        // `single()` throws unless exactly one poster work is enqueued.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_report_poster_task").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // `await` does not assert; if the work never succeeds, the failure shows at the
        // `received(...).single()` call.
        await { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED }

        val adapter = core.tapsellMoshi().adapter<List<Report>>(Types.newParameterizedType(List::class.java, Report::class.java))
        val body = server.received("api/v1/reports").single().body
        val posted = adapter.fromJson(body)!!
        // The posted body must encode the same reports, in the same order, as those stored.
        assertEquals(adapter.toJson(stored), adapter.toJson(posted))
        assertEquals(listOf("Fill", "Initial", "Verified", "Clicked", "Closed"), posted.map { it::class.simpleName })
        // `distinct` collapses the five pairs; a single pair means every report carries this
        // request id and this network.
        assertEquals(listOf(ids.single() to AdNetwork.Name.Chartboost), posted.map { it.requestId to it.adNetwork }.distinct())
        assertEquals(0, manager.storedReports.size)
    }

    @Test
    fun failedPostKeepsTheReportsForTheNextTry() {
        val app = startSdk()
        // The stub answers 500 on this path until `recover` is called.
        server.fail("api/v1/reports", 500)
        val manager = ReporterProvider.get()
        val report = failure("1")
        manager.addReport(report)
        val result = CoreTestStart.await(TestListenableWorkerBuilder.from(app, ReportPosterTask::class.java).build().startWork())
        // A failed post yields `retry()` and leaves the stored report in place for the next run.
        assertEquals(ListenableWorker.Result.retry(), result)
        assertEquals(listOf(report), manager.storedReports.toList())

        server.recover("api/v1/reports")
        val next = CoreTestStart.await(TestListenableWorkerBuilder.from(app, ReportPosterTask::class.java).build().startWork())
        assertEquals(ListenableWorker.Result.success(), next)
        assertEquals(0, manager.storedReports.size)
    }

    @Test
    fun queueDropsDuplicatesAndIsWipedAtItsCap() {
        // The cap is passed as a string config value.
        startSdk(mapOf("maxStoredReportsCount" to "2"))
        val manager = ReporterProvider.get()
        // The third report reuses id "1" with another message. Afterwards the ids are still [1,
        // 2], so it added no entry.
        listOf(failure("1"), failure("2"), failure("1", "other")).forEach(manager::addReport)
        assertEquals(listOf("1", "2"), manager.storedReports.map { it.id })
        // At the cap of 2, adding a new id wipes the queue before storing the new report: [1, 2]
        // plus 3 gives [3].
        manager.addReport(failure("3"))
        assertEquals(listOf("3"), manager.storedReports.map { it.id })
    }

    /**
     * Everything except the id and message is fixed; `id` is passed by name.
     */
    private fun failure(id: String, message: String = "m") = Report.Impression.Failed(
        "r", "wf", "z", "c", ConnectionType.Wifi, null, null, millis(1), message, id = id
    )

    /** Starts the SDK after clearing the slots a previous start filled. */
    private fun startSdk(config: Map<String, String> = emptyMap()): Context {
        listOf(LifecycleStatesHolder::class.java, NetworkInfoHelperHolder::class.java, SimInfoHelperProvider::class.java, AdNetworkRepositoryProvider::class.java, ReporterProvider::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        // The show courier's component is cleared along with the holders, so a previous start's
        // component is not reused.
        ShowCourierHolder.component = null
        // In `config + pair` the right-hand entry wins, so `apiBaseUrl` always points at the stub.
        core = CoreTestStart.start(config + ("apiBaseUrl" to server.baseUrl()))
        return core.context()
    }

    /** One network (Chartboost) with the test adapter, first in zone-1's waterfall. */
    private fun startWithNetwork(): Context {
        server.put("api/v1/ad-networks/${CoreTestStart.APP_KEY}", """{"adNetworks":[{"name":"Chartboost","appKey":"cb","timeout":5000}]}""")
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"INTERSTITIAL","adNetworks":[{"type":"INTERSTITIAL","name":"Chartboost","zoneId":"cb-unit","gapTime":0,"timeout":3000}]}}"""
        )
        val app = startSdk()
        TestInitializer(AdNetwork.Name.Chartboost, TestAdapter(fills = true)).also { it.preInitialize(app) }.postInitialize(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        listOf("tapsell_ad_networks_config_request_task", "tapsell_default_waterfall_request_task").forEach { name ->
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().forEach { driver.setAllConstraintsMet(it.id) }
        }
        // Ready means the network has a registry and a waterfall is stored; only then can zone-1
        // fill.
        await { MediationManagerHolder.instance.registry(AdNetwork.Name.Chartboost) != null && AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
        return app
    }

    /**
     * Polls for up to 10 s, idling the main looper each pass; it returns quietly on timeout.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
