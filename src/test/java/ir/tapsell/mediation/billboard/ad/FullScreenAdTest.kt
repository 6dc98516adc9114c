/*
 * Plays billboard interstitial and rewarded ads end to end with the FullScreenAds helpers: start
 * loads a waterfall, request fills an ad and show opens FullScreenAdActivity. The tests then wait
 * for buttons to appear on screen, click them, and check the started intents and the ordered
 * events.
 */
package ir.tapsell.mediation.billboard.ad

import android.content.Intent
import android.os.Looper
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Full-screen billboard ads requested and shown through the public calls, drawn in their activity. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdTest : FullScreenAds() {
    @Test
    fun twoPageInterstitialShowsItsPagesInTurnOpensItsLinkAndReportsImpressionClickAndClose() {
        start("INTERSTITIAL")
        val link = """{"type":"EXTERNAL","url":"https://ads.example/landing"}"""
        // The first page gives way after 3000 ms to the second, whose button dismisses the ad.
        val activity = show(request(ad("ad-1", page("p1", 3000, button("cta", "Install", link)), page("p2", 60_000, button("close", "Close", DISMISS)))))

        await { activity.button("cta")?.isShown == true && events.isNotEmpty() }
        assertEquals("Install", activity.button("cta")!!.text)
        activity.button("cta")!!.performClick()
        await { "click" in events }
        // The EXTERNAL link opens as an ACTION_VIEW intent on its url.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://ads.example/landing", intent.action to intent.dataString)

        // Once p1's 3000 ms are up, p2 replaces it, so the call-to-action is gone.
        await { activity.button("close")?.isShown == true }
        assertEquals(null, activity.button("cta"))
        activity.button("close")!!.performClick()
        await { events.size == 3 && activity.isFinishing }
        assertEquals(listOf("impression", "click", "closed"), events)
    }

    @Test
    fun rewardedAdRewardsOnlyWhenItsRewardPagesAreCompleted() {
        start("REWARDED")
        // p1 is the reward page, and it counts as completed only after 2000 ms on screen.
        val pages = arrayOf(page("p1", 60_000, button("close", "Close", DISMISS), completeTime = 2000))
        show(request(ad("ad-r1", *pages, rewardPages = "p1"), rewarded = true), rewarded = true)
            .apply { await { button("close")?.isShown == true } }.button("close")!!.performClick()
        await { "closed" in events }
        assertTrue(events.toString(), "rewarded" !in events)

        events.clear()
        val activity = show(request(ad("ad-r2", *pages, rewardPages = "p1"), rewarded = true), rewarded = true)
        await { activity.button("close")?.isShown == true }
        // Waits past the completeTime in real time, then runs what is due on the main looper
        // before closing.
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idle()
        activity.button("close")!!.performClick()
        await { "rewarded" in events && "closed" in events }
        // The reward is reported before the close.
        assertEquals("closed", events.last())
    }
}
