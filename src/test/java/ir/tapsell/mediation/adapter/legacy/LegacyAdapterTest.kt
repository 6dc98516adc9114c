/*
 * Drives the legacy network's interstitial, rewarded, banner and native placements through the
 * public AdMediation calls under Robolectric. It checks what the app's show listener hears, and in
 * what order. NetworkAdapterTest supplies the activity, the request helper, showListener and the
 * events list that it fills. Each test requests an ad, shows it, then acts on the ir.tapsell.sdk
 * classes or on UnityPlayer, which the test can drive and read. It waits with await before
 * asserting.
 */
package ir.tapsell.mediation.adapter.legacy

import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.NetworkAdapterTest
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.sdk.ShownAdStandIn
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each pair after the network name links a placement id used below to an ad type and a second id,
 * which here is the same string.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyAdapterTest : NetworkAdapterTest(
    AdNetwork.Name.Legacy,
    "legacy-interstitial" to ("INTERSTITIAL" to "legacy-interstitial"),
    "legacy-rewarded" to ("REWARDED" to "legacy-rewarded"),
    "legacy-banner" to ("BANNER" to "legacy-banner"),
    "legacy-native" to ("NATIVE" to "legacy-native")
) {
    @Test
    fun interstitialFillsAndItsShowReportsImpressionThenClose() {
        val adId = request { AdMediation.requestInterstitialAd(activity, "legacy-interstitial", it) }
        AdMediation.showInterstitialAd(activity, adId, showListener)
        // The impression must arrive before the close, or the close could come ahead of the show
        // and the order checked below would differ.
        await { events.size == 1 }
        ShownAdStandIn.close()
        await { events.size == 2 }
        // A plain close carries no completion, so it is reported as UNKNOWN.
        assertEquals(listOf("impression", "closed UNKNOWN"), events)
    }

    @Test
    fun rewardedClosedCompletedReportsTheReward() {
        val adId = request { AdMediation.requestRewardedAd(activity, "legacy-rewarded", it) }
        AdMediation.showRewardedAd(activity, adId, showListener)
        await { events.size == 1 }
        // Closing with true gives three events, and the reward comes after the close.
        ShownAdStandIn.closeRewarded(true)
        await { events.size == 3 }
        assertEquals(listOf("impression", "closed COMPLETED", "rewarded"), events)
    }

    @Test
    fun bannerOfUnsupportedSizeFails() {
        // BANNER_468_60 is a size the legacy adapter turns down, so the request fails with a
        // message naming the network and the reason.
        val result = request { AdMediation.requestBannerAd(activity, "legacy-banner", BannerSize.BANNER_468_60, it) }
        assertEquals("failure No ad was filled. Legacy: Banner size not supported.", result)
    }

    @Test
    fun unityGameGetsTheNativeContentAndReportsItsImpressionAndClick() {
        // With a current activity set, the native show sends its content to the game object
        // instead of filling the view. The finally block clears it so that other tests draw into
        // views again.
        UnityPlayer.currentActivity = activity
        try {
            val adId = request { AdMediation.requestNativeAd(activity, "legacy-native", it) }
            AdMediation.showNativeAd(activity, adId, NativeAdView(activity), showListener)
            await { UnityPlayer.messages.isNotEmpty() }
            // single() fails unless exactly one message was sent.
            val (gameObject, method, content) = UnityPlayer.messages.single()
            assertEquals("TapsellMediation" to "OnLegacyNativeAdLoaded", gameObject to method)
            assertEquals(adId, JSONObject(content).getString("adId"))

            // The game reports its own impression and click through these calls, and each reaches
            // both the listener and TapsellNativeBannerManager's record.
            AdMediation.notifyLegacyNativeAdImpression(adId)
            AdMediation.notifyLegacyNativeAdClick(adId)
            await { events.size == 2 && TapsellNativeBannerManager.recorded.size == 2 }
            assertEquals(listOf("impression", "click"), events)
            // Recorded entries carry details after a colon, which are dropped here so only the
            // kind is compared.
            assertEquals(listOf("shown", "click"), TapsellNativeBannerManager.recorded.map { it.substringBefore(':') })
        } finally {
            UnityPlayer.currentActivity = null
        }
    }

    @Test
    fun consentReachesTheLegacySdk() {
        // Cleared first so that the wait below can tell when the new consent has arrived.
        Tapsell.gdprConsent = null
        AdMediation.setUserConsent(activity, true)
        await { Tapsell.gdprConsent != null }
        assertEquals(true, Tapsell.gdprConsent)
    }
}
