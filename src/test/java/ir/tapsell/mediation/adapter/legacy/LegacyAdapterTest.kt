package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.adapter.NetworkAdapterTest
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.sdk.ShownAdStandIn
import ir.tapsell.sdk.Tapsell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyAdapterTest : NetworkAdapterTest(
    AdNetwork.Name.Legacy,
    "legacy-interstitial" to ("INTERSTITIAL" to "legacy-interstitial"),
    "legacy-rewarded" to ("REWARDED" to "legacy-rewarded"),
    "legacy-banner" to ("BANNER" to "legacy-banner")
) {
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
