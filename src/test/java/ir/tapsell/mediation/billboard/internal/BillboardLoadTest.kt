/*
 * Tests how billboard ads are loaded and how the billboard config is fetched, against an
 * AdServerStub that answers fixed paths. Each test starts the SDK through BillboardTestStart and
 * gets an adapter from the returned registry. It sends an AdapterRequest with an Answers listener
 * and polls until the expected callbacks arrive. It then checks three things: the JSON body or
 * query the server received, the payload stored in AdLoadHolderProvider's holder, and the request
 * ids that were filled or failed.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingEvent
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.element.ElementAction
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.Answers
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.stubs.AdServerStub
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillboardLoadTest {
    /**
     * Each test instance gets its own server, and tearDown closes it after every test.
     */
    private val server = AdServerStub()

    @After
    fun tearDown() = server.close()

    @Test
    fun interstitialRequestFillsWithTheMappedPayload() {
        server.put(SINGLE, AD)
        // The cast to the concrete adapter exposes readyAds, which the plain InterstitialAdapter
        // interface does not show.
        val adapter = BillboardTestStart.start(server).adapter(AdType.INTERSTITIAL) as TapsellInterstitialAdapter
        val answers = Answers()

        // A request with a single id goes to the SINGLE path, which is answered with AD.
        adapter.requestNewAd(AdapterRequest.Interstitial(listOf("req-1"), "zone-1"), null, answers)
        // await also returns when its 30-second limit runs out, so a load that never answers shows
        // up as a failing assertion below rather than as a hang.
        await { answers.fills.isNotEmpty() }

        assertEquals(listOf("req-1"), answers.fills)
        // readyAds links the request id to the adId taken from the payload ("ad-1" in AD).
        assertEquals("ad-1", adapter.readyAds["req-1"])
        // single() also asserts that exactly one call reached the SINGLE path.
        val body = JSONObject(server.received(SINGLE).single().body)
        assertEquals(BillboardTestStart.NETWORK_KEY, body.getString("applicationId"))
        assertEquals("INTERSTITIAL", body.getJSONObject("request").getString("type"))
        assertEquals("zone-1", body.getJSONObject("request").getString("zoneId"))
        assertTrue(body.getJSONObject("deviceInfo").length() > 0)

        // Mapped payloads are kept by ad id in the shared holder, which the next test's start
        // clears again.
        val payload = AdLoadHolderProvider.provideHolder().adSizes.getValue("ad-1")
        assertEquals(AdType.INTERSTITIAL, payload.type)
        assertEquals(listOf("p1"), payload.rewardPages)
        val page = payload.pages.single()
        assertEquals("p1", page.tag)
        // The page's completeTime of 5000 comes back as an exact 5000 ms, and the triggerTime of
        // 15000 in AD comes back as dismissTime.
        assertEquals(5000L, (page.completeTime as TriggerTime.Exact).time.toMillis())
        assertEquals(15000L, (page.dismissTime as TriggerTime.Exact).time.toMillis())
        // The destructuring depends on the order of the elements array in AD: the rectangle first,
        // then the button.
        val (background, button) = page.elements
        background as RectangleElement
        assertEquals("bg", background.tag)
        // The color is read from the rectangle's fillColor.color in AD.
        assertEquals(-16777216, background.color)
        assertEquals(ElementAction.NO_ACTION, (background.onClick as OnClick.Internal).action)
        button as ButtonElement
        assertEquals("Install", button.text)
        // The button's txtSize field in AD is mapped to textSize.
        assertEquals(14f, (button.textSize as DimensionSize.Exact).value)
        assertTrue(button.mandatory && button.visibility.portrait && !button.visibility.landscape)
        assertEquals("https://ads.example/landing", (button.onClick as OnClick.External).url)
        // The button has no exact appear time; it appears relative to the APPEAR event of the
        // element tagged "bg".
        val appear = button.appearTime as TriggerTime.ElementRelative
        assertEquals("bg" to TimingEvent.APPEAR, appear.tag to appear.event)
    }

    @Test
    fun errorOrEmptyAnswerFailsTheRequestWithItsReason() {
        // A request with one id hits SINGLE, which returns HTTP 500. A request with several ids
        // hits MULTIPLE, which returns an empty array.
        server.fail(SINGLE, 500).put(MULTIPLE, "[]")
        val adapter = BillboardTestStart.start(server).adapter(AdType.INTERSTITIAL) as InterstitialAdapter
        val answers = Answers()

        adapter.requestNewAd(AdapterRequest.Interstitial(listOf("req-1"), "zone-1"), null, answers)
        // Two ids in one request send the call to the MULTIPLE path, and both ids must then fail
        // together.
        adapter.requestNewAd(AdapterRequest.Interstitial(listOf("req-2", "req-3"), "zone-1"), null, answers)
        // The count is 3 because there is one failure for each request id, across both calls.
        await { answers.failures.size == 3 }

        // Keying by request id makes the checks independent of the order in which the two calls
        // answer.
        val reasons = answers.failures.toMap()
        assertTrue(reasons.getValue("req-1"), reasons.getValue("req-1").startsWith("Error trying to fetch new ads:"))
        assertEquals("No ad available", reasons["req-2"])
        assertEquals("No ad available", reasons["req-3"])
        // The count query parameter equals the number of ids in the request, 2 here.
        assertEquals("2", server.received(MULTIPLE).single().query.substringAfter("count="))
        assertTrue(answers.fills.isEmpty() && AdLoadHolderProvider.provideHolder().adSizes.isEmpty())
    }

    @Test
    fun rewardedNativeAndBannerRequestsTakeTheSamePathWithTheirOwnType() {
        // AD is reused for all three formats, so each load stores the same ad id "ad-1".
        server.put(SINGLE, AD)
        val registry = BillboardTestStart.start(server)
        val answers = Answers()

        (registry.adapter(AdType.REWARDED) as RewardedAdapter)
            .requestNewAd(AdapterRequest.Rewarded(listOf("req-r"), "zone-r"), null, answers)
        // Waiting after each request before sending the next keeps both the fills list and the
        // server's received list in request order.
        await { answers.fills.size == 1 }
        (registry.adapter(AdType.NATIVE) as NativeAdapter)
            .requestNewAd(AdapterRequest.Native(listOf("req-n"), "zone-n"), null, answers)
        await { answers.fills.size == 2 }
        (registry.adapter(AdType.BANNER) as BannerAdapter)
            .requestNewAd(AdapterRequest.Banner(listOf("req-b"), "zone-b", BannerSize.BANNER_300_250), null, answers)
        await { answers.fills.size == 3 }

        assertEquals(listOf("req-r", "req-n", "req-b"), answers.fills)
        val requests = server.received(SINGLE).map { JSONObject(it.body).getJSONObject("request") }
        assertEquals(
            listOf("REWARDED" to "zone-r", "NATIVE" to "zone-n", "BANNER" to "zone-b"),
            requests.map { it.getString("type") to it.getString("zoneId") }
        )
        // Only the banner request carries a size field, so it is read from the last received
        // request.
        assertEquals("BANNER_300_250", requests.last().getString("size"))
        val store = AdLoadHolderProvider.provideHolder()
        // All three loads share the ad id "ad-1", and the assertion expects the entry of the last
        // (banner) load together with its stored banner size.
        assertEquals(AdType.BANNER to BannerSize.BANNER_300_250, store.adSizes.getValue("ad-1").type to store.bannerSizes["ad-1"])
    }

    @Test
    fun configIsFetchedOnStartAndStored() {
        // The config path is keyed by the billboard network's app key, not by the SDK app key.
        server.put("api/v1/configs/${BillboardTestStart.NETWORK_KEY}", """{"impressionRecheckInterval":250}""")
        BillboardTestStart.start(server)
        val app = RuntimeEnvironment.getApplication()
        // Start only enqueues the unique one-time fetch work; the worker is run by hand below.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("billboard_one_time_config_fetch_task").get().size)

        // The worker is built and run directly, outside the test WorkManager, and
        // CoreTestStart.await idles the main looper until the result arrives.
        val result = CoreTestStart.await(TestListenableWorkerBuilder.from(app, BillboardConfigFetchTask::class.java).build().startWork())

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(250, BillboardConfigManagerProvider.provide().billboardConfig.getInteger("impressionRecheckInterval", 0))
    }

    private companion object {
        /**
         * SINGLE serves one-id requests; MULTIPLE serves requests with several ids and takes a
         * count query parameter.
         */
        const val SINGLE = "api/v1/ad/load/single/gzip"
        const val MULTIPLE = "api/v1/ad/load/multiple"
        /**
         * One ad with a single page and two elements: a full rectangle tagged "bg", and a
         * portrait-only mandatory button whose appearance follows "bg".
         */
        const val AD = """{"adId":"ad-1","rewardPages":["p1"],"pages":[{"pageId":"p1","pageIndex":{"index":0},
            "completeTime":{"type":"EXACT","time":5000},"triggerTime":{"type":"EXACT","time":15000},"elements":[
            {"type":"Rectangle","tag":"bg","size":{},"position":{},"visibility":{"portrait":true,"landscape":true},
             "appearTime":{"type":"EXACT","time":0},"mandatory":false,"onClick":{"type":"INTERNAL","action":"NO_ACTION"},
             "fillColor":{"color":-16777216}},
            {"type":"Button","tag":"cta","visibility":{"portrait":true,"landscape":false},
             "appearTime":{"type":"ELEMENT_RELATIVE","tag":"bg","event":"APPEAR"},"mandatory":true,
             "onClick":{"type":"EXTERNAL","url":"https://ads.example/landing"},"text":"Install","txtSize":{"type":"EXACT","value":14}}]}]}"""
    }
}
