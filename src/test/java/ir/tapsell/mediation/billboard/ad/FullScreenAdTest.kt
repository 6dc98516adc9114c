package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.billboard.internal.BillboardTestStart
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import ir.tapsell.mediation.billboard.internal.keyFor
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Full-screen billboard ads requested and shown through the public calls, drawn in their activity. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private val listener = Listener()

    private inner class Listener : AdStateListener.Rewarded, AdStateListener.Interstitial {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
        override fun onAdFailed(message: String) { events += "failed $message" }
        override fun onRewarded() { events += "rewarded" }
    }

    @Test
    fun twoPageInterstitialShowsItsPagesInTurnOpensItsLinkAndReportsImpressionClickAndClose() {
        start("INTERSTITIAL")
        val link = """{"type":"EXTERNAL","url":"https://ads.example/landing"}"""
        val activity = show(request(ad("ad-1", page("p1", 3000, button("cta", "Install", link)), page("p2", 60_000, button("close", "Close", DISMISS)))))

        await { activity.button("cta")?.isShown == true && events.isNotEmpty() }
        assertEquals("Install", activity.button("cta")!!.text)
        activity.button("cta")!!.performClick()
        await { "click" in events }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://ads.example/landing", intent.action to intent.dataString)

        await { activity.button("close")?.isShown == true }
        assertEquals(null, activity.button("cta"))
        activity.button("close")!!.performClick()
        await { events.size == 3 && activity.isFinishing }
        assertEquals(listOf("impression", "click", "closed"), events)
    }

    @Test
    fun rewardedAdRewardsOnlyWhenItsRewardPagesAreCompleted() {
        start("REWARDED")
        val pages = arrayOf(page("p1", 60_000, button("close", "Close", DISMISS), completeTime = 2000))
        show(request(ad("ad-r1", *pages, rewardPages = "p1"), rewarded = true), rewarded = true)
            .apply { await { button("close")?.isShown == true } }.button("close")!!.performClick()
        await { "closed" in events }
        assertTrue(events.toString(), "rewarded" !in events)

        events.clear()
        val activity = show(request(ad("ad-r2", *pages, rewardPages = "p1"), rewarded = true), rewarded = true)
        await { activity.button("close")?.isShown == true }
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idle()
        activity.button("close")!!.performClick()
        await { "rewarded" in events && "closed" in events }
        assertEquals("closed", events.last())
    }

    private fun start(type: String) {
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"$type","adNetworks":[{"type":"$type","name":"Tapsell","zoneId":"bb-zone","gapTime":0,"timeout":20000}]}}"""
        )
        BillboardTestStart.start(server)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_default_waterfall_request_task").get()
            .forEach { driver.setAllConstraintsMet(it.id) }
        await { AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
    }

    /** Requests an ad while the server answers with the given one, and gives its id. */
    private fun request(ad: String, rewarded: Boolean = false): String {
        server.put("api/v1/ad/load/single/gzip", ad).put("api/v1/ad/load/multiple", "[$ad]")
        val results = mutableListOf<String>()
        val resultListener = object : RequestResultListener {
            override fun onSuccess(adId: String) { results += adId }
            override fun onFailure(message: String) { results += "failure $message" }
        }
        if (rewarded) AdMediation.requestRewardedAd(host, "zone-1", resultListener)
        else AdMediation.requestInterstitialAd(host, "zone-1", resultListener)
        await { results.isNotEmpty() }
        return results.single().also { assertTrue(it, !it.startsWith("failure")) }
    }

    /** Shows the ad and starts the activity the show asked for. */
    private fun show(adId: String, rewarded: Boolean = false): FullScreenAdActivity {
        if (rewarded) AdMediation.showRewardedAd(host, adId, listener) else AdMediation.showInterstitialAd(host, adId, listener)
        var intent: Intent? = null
        await { events.any { it.startsWith("failed") } || shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertTrue(events.toString(), intent != null)
        return Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup().get()
    }

    private fun FullScreenAdActivity.button(tag: String): Button? = findViewById(keyFor(tag))

    private companion object {
        /** One server for the class: parts of the mediator keep the base URL of the first start. */
        val server = AdServerStub()
        const val DISMISS = """{"type":"INTERNAL","action":"DISMISS"}"""

        fun button(tag: String, text: String, onClick: String) =
            """{"type":"Button","tag":"$tag","visibility":{"portrait":true,"landscape":true},"appearTime":{"type":"EXACT","time":0},
            "mandatory":false,"onClick":$onClick,"text":"$text","txtSize":{"type":"EXACT","value":14}}"""

        fun page(id: String, dismissTime: Long, vararg elements: String, completeTime: Long = 0) =
            """{"pageId":"$id","pageIndex":{"index":0},"completeTime":{"type":"EXACT","time":$completeTime},
            "triggerTime":{"type":"EXACT","time":$dismissTime},"elements":[${elements.joinToString()}]}"""

        fun ad(id: String, vararg pages: String, rewardPages: String? = null) =
            """{"adId":"$id","rewardPages":[${rewardPages?.let { "\"$it\"" } ?: ""}],"pages":[${pages.joinToString()}]}"""
    }
}
