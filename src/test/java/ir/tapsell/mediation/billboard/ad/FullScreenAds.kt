/*
 * Base of the full-screen billboard tests, which run in the order start, request, show. start puts
 * a waterfall for zone-1 on the shared AdServerStub, holding one Tapsell network of the given
 * type. It then starts the billboard network, lets the waterfall fetch task run and waits until
 * the repository holds waterfalls. request serves the ad JSON built by the companion's ad, page
 * and button helpers, and asks for an ad through AdMediation. show shows that ad with the
 * recording listener and builds FullScreenAdActivity from the intent the show started, so tests
 * can read the events and find views on it.
 */
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Requests and shows full-screen billboard ads through the public calls, as the app does, and
 * keeps what the app's listener hears. One start a process: the mediator keeps the first start's
 * parts, so each test class holds one interstitial test.
 */
abstract class FullScreenAds {
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * Host activity passed to the request and show calls; the ad itself is drawn in a separate
     * FullScreenAdActivity.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Events in the order the listener hears them; tests may clear the list between ads.
     */
    protected val events = mutableListOf<String>()

    private val listener = Listener()

    /**
     * One object serves both rewarded and interstitial shows. The completion state of a close is
     * dropped, so every close reads just "closed".
     */
    private inner class Listener : AdStateListener.Rewarded, AdStateListener.Interstitial {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
        override fun onAdFailed(message: String) { events += "failed $message" }
        override fun onRewarded() { events += "rewarded" }
    }

    protected fun start(type: String) {
        // zone-1's waterfall holds one Tapsell network with no gap and a 20000 ms timeout. The
        // given type goes into both the waterfall and the network.
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"$type","adNetworks":[{"type":"$type","name":"Tapsell","zoneId":"bb-zone","gapTime":0,"timeout":20000}]}}"""
        )
        BillboardTestStart.start(server)
        // The waterfall fetch is unique WorkManager work, and marking all its constraints met lets
        // the test driver run it.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_default_waterfall_request_task").get()
            .forEach { driver.setAllConstraintsMet(it.id) }
        // A request made before this point would find no waterfall for zone-1.
        await { AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
    }

    /** Requests an ad while the server answers with the given one, and gives its id. */
    protected fun request(ad: String, rewarded: Boolean = false): String {
        // The same ad is served on the single load path and, as a one-element array, on the
        // multiple one.
        server.put("api/v1/ad/load/single/gzip", ad).put("api/v1/ad/load/multiple", "[$ad]")
        val results = mutableListOf<String>()
        val resultListener = object : RequestResultListener {
            override fun onSuccess(adId: String) { results += adId }
            override fun onFailure(message: String) { results += "failure $message" }
        }
        if (rewarded) AdMediation.requestRewardedAd(host, "zone-1", resultListener)
        else AdMediation.requestInterstitialAd(host, "zone-1", resultListener)
        await { results.isNotEmpty() }
        // single() fails if more than one answer came. The assertion message is the answer itself,
        // so a failure shows its text.
        return results.single().also { assertTrue(it, !it.startsWith("failure")) }
    }

    /** The activity of the last ad shown. */
    protected lateinit var shown: ActivityController<FullScreenAdActivity>

    /** Shows the ad and starts the activity the show asked for. */
    protected fun show(adId: String, rewarded: Boolean = false): FullScreenAdActivity {
        if (rewarded) AdMediation.showRewardedAd(host, adId, listener) else AdMediation.showInterstitialAd(host, adId, listener)
        var intent: Intent? = null
        // nextStartedActivity hands out each intent only once, so the one found is kept in intent.
        // A failed show ends the wait early.
        await { events.any { it.startsWith("failed") } || shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertTrue(events.toString(), intent != null)
        // setup takes the activity through to resumed. The controller is kept in shown so that
        // tests can pause and resume the activity.
        shown = Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup()
        return shown.get()
    }

    /**
     * keyFor maps an element tag to the view id that the ad gives that element.
     */
    protected fun FullScreenAdActivity.button(tag: String): Button? = findViewById(keyFor(tag))

    /** The first view of this type under the activity's window. */
    protected fun <T : View> Activity.find(type: Class<T>): T? = find(window.decorView, type)

    /**
     * Searches depth first: the view itself, then its children in order. The first match wins.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = type.takeIf { it.isInstance(view) }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    protected companion object {
        /** One server for the class: parts of the mediator keep the base URL of the first start. */
        val server = AdServerStub()
        const val DISMISS = """{"type":"INTERNAL","action":"DISMISS"}"""
        const val NO_ACTION = """{"type":"INTERNAL","action":"NO_ACTION"}"""
        /**
         * Spliced inside a JSON object: the element is visible in both orientations, appears at
         * once and is not mandatory.
         */
        const val SHOWN = """"visibility":{"portrait":true,"landscape":true},"appearTime":{"type":"EXACT","time":0},"mandatory":false"""

        fun button(tag: String, text: String, onClick: String) =
            """{"type":"Button","tag":"$tag",$SHOWN,"onClick":$onClick,"text":"$text","txtSize":{"type":"EXACT","value":14}}"""

        /**
         * dismissTime becomes the page's triggerTime, and every page has index 0. For example,
         * page("p1", 3000, ...) gives a triggerTime of 3000 and a completeTime of 0.
         */
        fun page(id: String, dismissTime: Long, vararg elements: String, completeTime: Long = 0) =
            """{"pageId":"$id","pageIndex":{"index":0},"completeTime":{"type":"EXACT","time":$completeTime},
            "triggerTime":{"type":"EXACT","time":$dismissTime},"elements":[${elements.joinToString()}]}"""

        /**
         * rewardPages = "p1" gives "rewardPages":["p1"], while null gives an empty array.
         */
        fun ad(id: String, vararg pages: String, rewardPages: String? = null) =
            """{"adId":"$id","rewardPages":[${rewardPages?.let { "\"$it\"" } ?: ""}],"pages":[${pages.joinToString()}]}"""
    }
}
