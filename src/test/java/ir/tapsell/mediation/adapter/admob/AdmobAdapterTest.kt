package ir.tapsell.mediation.adapter.admob

import com.google.android.gms.ads.FullScreenAdStandIn
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.adapter.NetworkAdapterTest
import ir.tapsell.mediation.adapter.await
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.internal.MediatorComponentProvider
import ir.tapsell.mediation.report.Report
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobAdapterTest : NetworkAdapterTest(
    AdNetwork.Name.Admob,
    "admob-interstitial" to ("INTERSTITIAL" to "admob-interstitial"),
    "admob-rewarded" to ("REWARDED" to "admob-rewarded"),
    "admob-no-unit" to ("INTERSTITIAL" to "")
) {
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
        server.fail("api/v1/reports", 500)
        val adId = request { AdMediation.requestRewardedAd(activity, "admob-rewarded", it) }
        AdMediation.showRewardedAd(activity, adId, showListener)
        await { events.size == 1 }
        FullScreenAdStandIn.pay(2_500_000L, 1, "USD")
        FullScreenAdStandIn.dismiss()
        await { events.size == 3 }
        assertEquals(listOf("impression", "rewarded", "closed UNKNOWN"), events)

        val reports = MediatorComponentProvider.get("")!!.showCourier().reporter.storedReports
        await { reports.any { it is Report.Revenue } }
        val revenue = reports.filterIsInstance<Report.Revenue>().single().revenue
        assertEquals(2_500_000.0, revenue.valueMicro, 0.0)
        assertEquals("USD", revenue.currencyCode)
    }

    @Test
    fun loadErrorFailsTheRequestWithItsMessage() {
        val result = request { AdMediation.requestInterstitialAd(activity, "admob-no-unit", it) }
        assertEquals("failure No ad was filled. Admob: ${FullScreenAdStandIn.EMPTY_AD_UNIT_MESSAGE}", result)
    }
}
