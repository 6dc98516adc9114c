/*
 * Shows billboard banner and native ads through the public AdMediation calls. It checks what is
 * drawn, what the listener hears and, for a Unity game, the message sent to the game object.
 * request serves one ad made of a title, a logo and a call-to-action, with a waterfall holding a
 * banner placement zone-b and a native placement zone-n. It then starts the billboard network,
 * hands the registry to a mediation manager kept from an earlier start, runs the waterfall fetch
 * and makes the request. Each test uses its own server, which tearDown closes and then resets the
 * UnityPlayer state.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.billboard.internal.BillboardTestStart.await
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.AdRequestProvider
import ir.tapsell.mediation.internal.MediationManager
import ir.tapsell.mediation.stubs.AdServerStub
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillboardBannerNativeTest {
    /**
     * A fresh server for each test; request puts the ad and the waterfalls on it.
     */
    private val server = AdServerStub()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Records banner and native events in order; a close's completion state is dropped.
     */
    private val listener = object : AdStateListener.Banner, AdStateListener.Native {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed" }
        override fun onAdFailed(message: String) { events += "failed $message" }
    }

    @After
    fun tearDown() {
        // Clears the Unity activity so that later native shows draw into views again.
        UnityPlayer.currentActivity = null
        UnityPlayer.messages.clear()
        server.close()
    }

    @Test
    fun bannerIsDrawnInItsContainerReportsImpressionAndClickAndDestroyEmptiesIt() {
        val adId = request { AdMediation.requestBannerAd(activity, "zone-b", BannerSize.BANNER_320_50, it) }
        val container = BannerContainer(activity).also { activity.setContentView(it) }

        AdMediation.showBannerAd(activity, adId, container, listener)
        await { "impression" in events }
        // single fails unless exactly one text view reads Install. Button is a TextView, so
        // buttons count.
        textViews(container).single { it.text == "Install" }.performClick()
        await { "click" in events }

        assertEquals(listOf("impression", "click"), events)
        // The texts follow the ad's element order: the title, then the call-to-action.
        assertEquals(listOf("Sale", "Install"), textViews(container).map { it.text.toString() })
        // Destroying the banner empties its container.
        AdMediation.destroyBannerAd(adId)
        await { container.childCount == 0 }
        assertEquals(0, container.childCount)
    }

    @Test
    fun nativeAdPutsItsContentInTheNativeViewAndReportsTheCallToActionClick() {
        val adId = request { AdMediation.requestNativeAd(activity, "zone-n", it) }
        val view = NativeAdView(activity).also { activity.setContentView(it) }

        AdMediation.showNativeAd(activity, adId, view, listener)
        await { "impression" in events }
        textViews(view).single { it.text == "Install" }.performClick()
        await { "click" in events }

        assertEquals(listOf("impression", "click"), events)
        // The content is put into the native view's container.
        assertEquals(listOf("Sale", "Install"), textViews(view.container).map { it.text.toString() })
    }

    @Test
    fun unityGamesNativeContentGoesToTheGameObject() {
        val adId = request { AdMediation.requestNativeAd(activity, "zone-n", it) }
        // Set after the request and before the show, because with it set the show sends its
        // content to UnityPlayer.
        UnityPlayer.currentActivity = activity

        AdMediation.showNativeAd(activity, adId, NativeAdView(activity), listener)
        await { UnityPlayer.messages.isNotEmpty() }

        val (gameObject, method, message) = UnityPlayer.messages.single()
        assertEquals("TapsellMediation" to "OnBillboardNativeAdShow", gameObject to method)
        val content = JSONObject(message).getJSONObject("content")
        // The logo url is the one the {logo} placeholder took in request.
        assertEquals(listOf("Sale", "Install", server.baseUrl() + "logo.png"),
            listOf(content.getString("title"), content.getString("callToActionText"), content.getString("logoUrl")))
    }

    /** Starts the SDK with the billboard network as the only network of both placements and gives the filled ad id. */
    private fun request(call: (RequestResultListener) -> Unit): String {
        // {logo} becomes the server's logo.png URL, so the logo loads from the same server.
        server.put(SINGLE, AD.replace("{logo}", server.baseUrl() + "logo.png")).put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-b":{"id":"wf-b","type":"BANNER","adNetworks":[{"type":"BANNER","name":"Tapsell","zoneId":"bb-b","gapTime":0,"timeout":10000}]},
               "zone-n":{"id":"wf-n","type":"NATIVE","adNetworks":[{"type":"NATIVE","name":"Tapsell","zoneId":"bb-n","gapTime":0,"timeout":10000}]}}"""
        )
        // start returns the registry that this start builds; it is handed on to the manager below.
        val registry = BillboardTestStart.start(server)
        // Requests keep the mediation manager of the JVM's first start (AdRequestProvider): it gets this start's registry.
        (AdRequestProvider::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>)
            .takeIf { it.isInitialized() }?.value?.let { request -> request.javaClass.getDeclaredField("mediationManager").apply { isAccessible = true }.get(request) }
            ?.let { (it as MediationManager).onInitialized(AdNetwork.Name.Tapsell, registry) }
        val app = activity.application
        // Marks the waterfall task's constraints as met so that the test driver runs it.
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_default_waterfall_request_task").get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        // Waits for the fetched waterfalls before requesting; otherwise the request would find no
        // placement.
        await { AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
        val results = mutableListOf<String>()
        call(object : RequestResultListener {
            override fun onSuccess(adId: String) { results += adId }
            override fun onFailure(message: String) { results += "failure $message" }
        })
        await { results.isNotEmpty() }
        // A failed request fails the test, with the answers listed in the message.
        assertTrue(results.toString(), !results.single().startsWith("failure"))
        return results.single()
    }

    /**
     * Searches depth first in child order, so the texts come in the order of the views.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val SINGLE = "api/v1/ad/load/single/gzip"
        /**
         * A single page of 600000 ms, so it stays up through each test. The title is a Button and
         * the logo an Image with the {logo} placeholder. Only the call-to-action is mandatory, and
         * it opens an external link.
         */
        const val AD = """{"adId":"ad-1","pages":[{"pageId":"p1","pageIndex":{"index":0},"completeTime":{"type":"EXACT","time":600000},"triggerTime":{"type":"EXACT","time":600000},"elements":[
            {"type":"Button","tag":"NATIVE_AD_TITLE","size":{},"position":{},"visibility":{"portrait":true,"landscape":true},
             "appearTime":{"type":"EXACT","time":0},"mandatory":false,"onClick":{"type":"INTERNAL","action":"NO_ACTION"},"text":"Sale"},
            {"type":"Image","tag":"NATIVE_AD_LOGO","size":{},"position":{},"visibility":{"portrait":true,"landscape":true},
             "appearTime":{"type":"EXACT","time":0},"mandatory":false,"onClick":{"type":"INTERNAL","action":"NO_ACTION"},
             "url":"{logo}"},
            {"type":"Button","tag":"NATIVE_AD_CTA","size":{},"position":{},"visibility":{"portrait":true,"landscape":true},
             "appearTime":{"type":"EXACT","time":0},"mandatory":true,"onClick":{"type":"EXTERNAL","url":"https://ads.example/landing"},
             "text":"Install"}]}]}"""
    }
}
