package ir.tapsell.mediation.adapter.admob

import android.app.Activity
import com.google.android.gms.ads.FullScreenAdStandIn
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adapter.startWithNetwork
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.internal.ComponentRegistry
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobAdapterTest {
    private val server = AdServerStub()
    private lateinit var activity: Activity
    private val results = mutableListOf<String>()
    private val events = mutableListOf<String>()

    private val requestListener = object : RequestResultListener {
        override fun onSuccess(adId: String) { results += adId }
        override fun onFailure(message: String) { results += "failure $message" }
    }

    private val showListener = object : AdStateListener.Rewarded, AdStateListener.Interstitial {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
        override fun onAdFailed(message: String) { events += "failed $message" }
        override fun onRewarded() { events += "rewarded" }
    }

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startWithNetwork(
            server, AdNetwork.Name.Admob,
            "interstitial" to ("INTERSTITIAL" to "admob-interstitial"),
            "rewarded" to ("REWARDED" to "admob-rewarded"),
            "no-unit" to ("INTERSTITIAL" to ""),
        )
    }

    @After
    fun tearDown() = server.close()

    private fun request(zone: String, call: (RequestResultListener) -> Unit): String {
        call(requestListener)
        await { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun interstitialFillsAndItsShowReportsImpressionThenClose() {
        val adId = request("interstitial") { AdMediation.requestInterstitialAd(activity, "interstitial", it) }
        AdMediation.showInterstitialAd(activity, adId, showListener)
        await { events.size == 1 }
        FullScreenAdStandIn.dismiss()
        await { events.size == 2 }
        assertEquals(listOf("impression", "closed UNKNOWN"), events)
    }

    @Test
    fun rewardedShowReportsTheRewardAndPaidEventBecomesRevenue() {
        val adId = request("rewarded") { AdMediation.requestRewardedAd(activity, "rewarded", it) }
        AdMediation.showRewardedAd(activity, adId, showListener)
        await { events.size == 1 }
        FullScreenAdStandIn.pay(2_500_000L, 1, "USD")
        FullScreenAdStandIn.dismiss()
        await { events.size == 3 }
        assertEquals(listOf("impression", "rewarded", "closed UNKNOWN"), events)

        val reports = ComponentRegistry.coreComponent.tapsellStorage().stores.getValue("ad-reports") as List<*>
        val revenue = reports.filterIsInstance<Report.Revenue>().single().revenue
        assertEquals(2_500_000.0, revenue.valueMicro, 0.0)
        assertEquals("USD", revenue.currencyCode)
    }

    @Test
    fun loadErrorFailsTheRequestWithItsMessage() {
        val result = request("no-unit") { AdMediation.requestInterstitialAd(activity, "no-unit", it) }
        assertEquals("failure No ad was filled. Admob: ${FullScreenAdStandIn.EMPTY_AD_UNIT_MESSAGE}", result)
    }
}
