package ir.tapsell.mediation.adapter.legacy

import android.app.Activity
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adapter.startWithNetwork
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.stubs.AdServerStub
import ir.tapsell.sdk.ShownAdStandIn
import ir.tapsell.sdk.Tapsell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyAdapterTest {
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
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startWithNetwork(
            server, AdNetwork.Name.Legacy,
            "legacy-interstitial" to ("INTERSTITIAL" to "legacy-interstitial"),
            "legacy-rewarded" to ("REWARDED" to "legacy-rewarded"),
            "legacy-banner" to ("BANNER" to "legacy-banner"),
        )
    }

    @After
    fun tearDown() = server.close()

    private fun request(call: (RequestResultListener) -> Unit): String {
        call(requestListener)
        await { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun interstitialFillsAndItsShowReportsImpressionThenClose() {
        val adId = request { AdMediation.requestInterstitialAd(activity, "legacy-interstitial", it) }
        AdMediation.showInterstitialAd(activity, adId, showListener)
        await { events.size == 1 }
        ShownAdStandIn.close()
        await { events.size == 2 }
        assertEquals(listOf("impression", "closed UNKNOWN"), events)
    }

    @Test
    fun rewardedClosedCompletedReportsTheReward() {
        val adId = request { AdMediation.requestRewardedAd(activity, "legacy-rewarded", it) }
        AdMediation.showRewardedAd(activity, adId, showListener)
        await { events.size == 1 }
        ShownAdStandIn.closeRewarded(true)
        await { events.size == 3 }
        assertEquals(listOf("impression", "closed COMPLETED", "rewarded"), events)
    }

    @Test
    fun bannerOfUnsupportedSizeFails() {
        val result = request { AdMediation.requestBannerAd(activity, "legacy-banner", BannerSize.BANNER_468_60, it) }
        assertEquals("failure No ad was filled. Legacy: Banner size not supported.", result)
    }

    @Test
    fun consentReachesTheLegacySdk() {
        Tapsell.gdprConsent = null
        AdMediation.setUserConsent(activity, true)
        await { Tapsell.gdprConsent != null }
        assertEquals(true, Tapsell.gdprConsent)
    }
}
