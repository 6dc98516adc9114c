/*
 * Exercises the Admob adapter through the public AdMediation calls, using five placements of one
 * Admob config. FullScreenAdStandIn drives the full-screen ad callbacks through dismiss and pay.
 * UnityPlayer records the messages sent to the game and holds a current activity.
 * UserMessagingPlatform records the activity a consent form is requested for.
 */
package ir.tapsell.mediation.adapter.admob

import com.google.android.gms.ads.FullScreenAdStandIn
import com.google.android.ump.UserMessagingPlatform
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.NetworkAdapterTest
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.internal.MediatorComponentProvider
import ir.tapsell.mediation.report.Report
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobAdapterTest : NetworkAdapterTest(
    AdNetwork.Name.Admob,
    "admob-interstitial" to ("INTERSTITIAL" to "admob-interstitial"),
    "admob-rewarded" to ("REWARDED" to "admob-rewarded"),
    "admob-no-unit" to ("INTERSTITIAL" to ""),
    "admob-native" to ("NATIVE" to "admob-native"),
    "admob-banner" to ("BANNER" to "admob-banner")
) {
    /**
     * The show gives an impression at once; the close arrives only after dismiss, and its state is
     * UNKNOWN.
     */
    @Test
    fun interstitialFillsAndItsShowReportsImpressionThenClose() {
        val adId = request { AdMediation.requestInterstitialAd(activity, "admob-interstitial", it) }
        AdMediation.showInterstitialAd(activity, adId, showListener)
        await { events.size == 1 }
        FullScreenAdStandIn.dismiss()
        await { events.size == 2 }
        assertEquals(listOf("impression", "closed UNKNOWN"), events)
    }

    @Test
    fun rewardedShowReportsTheRewardAndPaidEventBecomesRevenue() {
        // With report posts failing with 500, the reports stay in storedReports, where the end of
        // the test reads them.
        server.fail("api/v1/reports", 500)
        val adId = request { AdMediation.requestRewardedAd(activity, "admob-rewarded", it) }
        AdMediation.showRewardedAd(activity, adId, showListener)
        await { events.size == 1 }
        // The paid event's first value becomes valueMicro, and the currency carries over.
        FullScreenAdStandIn.pay(2_500_000L, 1, "USD")
        FullScreenAdStandIn.dismiss()
        await { events.size == 3 }
        assertEquals(listOf("impression", "rewarded", "closed UNKNOWN"), events)

        val reports = MediatorComponentProvider.get("")!!.showCourier().reporter.storedReports
        // The revenue report is polled for rather than assumed to be present after the close.
        await { reports.any { it is Report.Revenue } }
        val revenue = reports.filterIsInstance<Report.Revenue>().single().revenue
        // A delta of 0.0 requires an exact match.
        assertEquals(2_500_000.0, revenue.valueMicro, 0.0)
        assertEquals("USD", revenue.currencyCode)
    }

    @Test
    fun unityGameLoadsAndShowsTheNativeAdAndReportsItsEventsAndRevenue() {
        // The Unity path: with a current UnityPlayer activity set, the native request reaches the
        // game as a message, and the game's notify calls drive the rest.
        server.fail("api/v1/reports", 500)
        UnityPlayer.messages.clear()
        UnityPlayer.currentActivity = activity
        try {
            AdMediation.requestNativeAd(activity, "admob-native", requestListener)
            await { UnityPlayer.messages.isNotEmpty() }
            // The message's first component is ignored; method names the call, and load is its
            // JSON payload carrying zoneId and adId.
            val (_, method, load) = UnityPlayer.messages.single()
            assertEquals("OnAdmobNativeAdRequest" to "admob-native", method to JSONObject(load).getString("zoneId"))
            val adId = JSONObject(load).getString("adId")
            // The game reports the load, and the request listener then receives the same adId.
            AdMediation.notifyAdmobNativeAdRequestSuccess(adId)
            await { results.isNotEmpty() }
            assertEquals(listOf(adId), results)

            AdMediation.showNativeAd(activity, adId, NativeAdView(activity), showListener)
            await { UnityPlayer.messages.size == 2 }
            // Checks the show message's method and its payload, which is the ad id itself.
            assertEquals(listOf("OnAdmobNativeAdShow", adId), UnityPlayer.messages[1].drop(1))
            AdMediation.notifyAdmobNativeAdImpression(adId)
            AdMediation.notifyAdmobNativeAdClick(adId)
            // Paid event JSON in the form the game sends it; 1500000 becomes valueMicro
            // 1_500_000.0 with EUR.
            AdMediation.notifyAdmobNativeAdPaidEvent(adId, """{"valueMicro":1500000,"precisionType":"PRECISE","currencyCode":"EUR"}""")
            val reports = MediatorComponentProvider.get("")!!.showCourier().reporter.storedReports
            await { events.size == 2 && reports.any { it is Report.Revenue } }
            assertEquals(listOf("impression", "click"), events)
            val revenue = reports.filterIsInstance<Report.Revenue>().single().revenue
            assertEquals(1_500_000.0 to "EUR", revenue.valueMicro to revenue.currencyCode)
        } finally {
            // Cleared so that later tests see no current Unity activity.
            UnityPlayer.currentActivity = null
        }
    }

    /**
     * Setting consent requests Google's consent form for this exact activity object; assertSame
     * checks identity rather than equality.
     */
    @Test
    fun consentAsksForGooglesConsentFormForTheActivity() {
        UserMessagingPlatform.formActivity = null
        AdMediation.setUserConsent(activity, true)
        await { UserMessagingPlatform.formActivity != null }
        assertSame(activity, UserMessagingPlatform.formActivity)
    }

    @Test
    fun adaptiveBannerLoadsAtTheScreensWidth() {
        val result = request { AdMediation.requestBannerAd(activity, "admob-banner", BannerSize.BANNER_ADAPTIVE, it) }
        // The result is passed as the assertion message, so a failure shows its text.
        assertFalse(result, result.startsWith("failure"))
    }

    @Test
    fun loadErrorFailsTheRequestWithItsMessage() {
        val result = request { AdMediation.requestInterstitialAd(activity, "admob-no-unit", it) }
        // The failure message puts the network name before the adapter's load error message.
        assertEquals("failure No ad was filled. Admob: ${FullScreenAdStandIn.EMPTY_AD_UNIT_MESSAGE}", result)
    }
}
