/*
 * Drives interstitial mediation end to end under Robolectric. An AdServerStub serves configs for
 * two networks and a waterfall for zone-1 that tries Chartboost before Fyber, and TestInitializer
 * registers one TestAdapter per network. The scheduled fetch tasks run only when released by hand
 * through WorkManager's test driver, so each test can place a request before or after the configs
 * or waterfalls arrive. Request and show outcomes are recorded as strings, which the tests compare
 * after polling with await.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.LifecycleStatesHolder
import ir.tapsell.mediation.internal.NetworkInfoHelperHolder
import ir.tapsell.mediation.internal.SimInfoHelperProvider
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMediationTest {
    private lateinit var activity: Activity
    /**
     * Each request outcome as "success <id>" or "failure <message>", in arrival order.
     */
    private val results = mutableListOf<String>()
    /**
     * Show callbacks recorded as words, so the order of impression, click and close can be
     * asserted.
     */
    private val events = mutableListOf<String>()

    /** A test network's interstitial adapter: fills or fails every id, shows what it filled. */
    class TestAdapter(private val fills: Boolean) : InterstitialAdapter() {
        // Ids this adapter answered with success; showAd refuses any other id.
        val filled = mutableListOf<String>()

        // Each mediation request id gets its own answer. When fills is true, the id is added to
        // filled after onSuccess returns; a failure reason names the network zone id from the
        // waterfall, such as cb-unit.
        override fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener) =
            request.mediationRequestIds.forEach {
                if (fills) listener.onSuccess(it, emptyList()).also { _ -> filled += it }
                else listener.onFailure(it, "no ad in ${request.zoneId}", emptyList())
            }

        override fun showAd(id: String, options: AdOptions.Interstitial?, activity: Activity, listener: AdapterAdStateListener.Interstitial) {
            // An id this adapter never filled throws AdNotFoundException instead of showing.
            if (id !in filled) throw AdNotFoundException(AdNetwork.Name.Chartboost, type, id)
            // Fires impression, click and a COMPLETED close in that order, the sequence the first
            // test expects.
            listener.onAdImpression()
            listener.onAdClicked()
            listener.onAdClosed(AdShowCompletionState.COMPLETED)
        }
    }

    /** Registers the network's adapter the way an adapter's initializer does at start. */
    class TestInitializer(override val adNetwork: AdNetwork.Name, val adapter: TestAdapter) : AdapterInitializer<AdapterComponent>() {
        override val componentType = AdapterComponent::class.java
        /**
         * An empty AdapterComponent is enough, because the test adapter needs nothing from the
         * core or mediator.
         */
        override fun buildComponent(core: CoreComponent, mediator: MediatorComponent) = object : AdapterComponent {}
        /**
         * Reports success at once, with a registry that maps INTERSTITIAL to this initializer's
         * adapter.
         */
        override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) =
            listener.onSuccess(AdapterRegistry(AdType.INTERSTITIAL to { adapter }))
    }

    private val requestListener = object : RequestResultListener {
        override fun onSuccess(adId: String) { results += "success $adId" }
        override fun onFailure(message: String) { results += "failure $message" }
    }

    private val stateListener = object : AdStateListener.Interstitial {
        override fun onAdImpression() { events += "impression" }
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed(completionState: AdShowCompletionState) { events += "closed $completionState" }
        override fun onAdFailed(message: String) { events += "failed $message" }
    }

    @Before
    fun setUp() {
        // Each test gets a fresh activity, taken through setup so it is created, started and
        // resumed.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The request is made before the config task runs, so it has to wait. The waterfall then tries
     * Chartboost, which fails, and then Fyber, whose single filled id becomes the result.
     */
    @Test
    fun requestMadeBeforeStartFallsThroughToTheNextNetworkAndTheFilledAdShows() {
        val second = TestAdapter(fills = true)
        val app = startSdk(TestInitializer(AdNetwork.Name.Chartboost, TestAdapter(fills = false)), TestInitializer(AdNetwork.Name.Fyber, second))

        AdMediation.requestInterstitialAd(activity, "zone-1", requestListener)
        // Releasing the config task only now lets the waiting request continue.
        runTask(app, "tapsell_ad_networks_config_request_task")
        await { results.isNotEmpty() }
        // single also checks that Fyber filled exactly one id.
        assertEquals(listOf("success ${second.filled.single()}"), results)

        AdMediation.showInterstitialAd(activity, second.filled.single(), stateListener)
        await { events.size == 3 }
        assertEquals(listOf("impression", "click", "closed COMPLETED"), events)
    }

    /**
     * The waterfall task is held back, so a request made after primaryState completes still gets
     * no answer until that task runs.
     */
    @Test
    fun requestMadeBeforeTheWaterfallsAreStoredWaitsForThem() {
        val adapter = TestAdapter(fills = true)
        val app = startSdk(TestInitializer(AdNetwork.Name.Chartboost, adapter), waterfalls = false)
        runTask(app, "tapsell_ad_networks_config_request_task")
        // Configs are stored and primaryState is completed before the request is made.
        await { LifecycleStatesHolder.instance.primaryState.isCompleted() }

        AdMediation.requestInterstitialAd(activity, "zone-1", requestListener)
        // A short 500 ms poll that is expected to time out, which shows the request is still
        // waiting.
        await(500) { results.isNotEmpty() }
        assertEquals(emptyList<String>(), results)
        // Releasing the waterfall task completes secondaryState, after which the waiting request
        // fills.
        runTask(app, "tapsell_default_waterfall_request_task")
        await { results.isNotEmpty() }
        assertEquals(listOf("success ${adapter.filled.single()}"), results)
    }

    /**
     * Both networks fail, so the failure message lists each network with its reason in waterfall
     * order: Chartboost with cb-unit, then Fyber with fy-unit.
     */
    @Test
    fun requestFailsWithTheNetworksReasonsWhenAllFail() {
        val app = startSdk(TestInitializer(AdNetwork.Name.Chartboost, TestAdapter(fills = false)), TestInitializer(AdNetwork.Name.Fyber, TestAdapter(fills = false)))
        runTask(app, "tapsell_ad_networks_config_request_task")

        AdMediation.requestInterstitialAd(activity, "zone-1", requestListener)
        await { results.isNotEmpty() }
        assertEquals(listOf("failure No ad was filled. Chartboost: no ad in cb-unit, Fyber: no ad in fy-unit"), results)
    }

    /**
     * No networks are registered. A blank placement fails the request's validation, and an id that
     * no request returned fails the show through onAdFailed.
     */
    @Test
    fun requestWithoutPlacementAndShowOfAnUnknownAdFail() {
        runTask(startSdk(), "tapsell_ad_networks_config_request_task")
        AdMediation.requestInterstitialAd(activity, " ", requestListener)
        AdMediation.showInterstitialAd(activity, "unknown", stateListener)
        // Waits until both listeners have recorded an entry.
        await { results.isNotEmpty() && events.isNotEmpty() }
        assertEquals(listOf("failure Failed to request ad: requestParams is not valid."), results)
        assertEquals(listOf("failed No ad was found with the provided id: unknown"), events)
    }

    /** Starts the SDK with the networks' initializers and fetches the waterfalls if asked; the networks' configs are fetched by the caller. */
    private fun startSdk(vararg networks: TestInitializer, waterfalls: Boolean = true): Context {
        // Configs for both networks, served to the config task whenever the caller releases it.
        server.put(
            "api/v1/ad-networks/${CoreTestStart.APP_KEY}",
            """{"adNetworks":[{"name":"Chartboost","appKey":"cb","timeout":5000},{"name":"Fyber","appKey":"fy","timeout":5000}]}"""
        )
        // One placement, zone-1, whose waterfall lists Chartboost and then Fyber, each with its
        // own network zone id that TestAdapter repeats in its failure reasons.
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"INTERSTITIAL","adNetworks":[
               {"type":"INTERSTITIAL","name":"Chartboost","zoneId":"cb-unit","gapTime":0,"timeout":3000},
               {"type":"INTERSTITIAL","name":"Fyber","zoneId":"fy-unit","gapTime":0,"timeout":3000}]}}"""
        )
        // Uses reflection to set each holder's static instance field to null before the new start;
        // isAccessible lets the write through whatever the field's visibility.
        listOf(LifecycleStatesHolder::class.java, NetworkInfoHelperHolder::class.java, SimInfoHelperProvider::class.java, AdNetworkRepositoryProvider::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        // Starts the core with its API base URL pointing at the stub server and returns the app
        // context that the tasks and initializers use.
        val app = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl())).context()
        // onEach runs preInitialize on every network before forEach runs any postInitialize.
        networks.onEach { it.preInitialize(app) }.forEach { it.postInitialize(app) }
        // Leaves the waterfall task unreleased for the test that releases it itself.
        if (!waterfalls) return app
        runTask(app, "tapsell_default_waterfall_request_task")
        // Returns only once the repository holds at least one waterfall.
        await { AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
        return app
    }

    /**
     * Finds the work queued under the unique name and marks its constraints as met, which lets the
     * test driver run it; get blocks until the lookup returns.
     */
    private fun runTask(app: Context, name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
        .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }

    companion object {
        /**
         * One stub server for the whole class, shared by every test and never closed here.
         */
        private val server = AdServerStub()
    }

    /**
     * Polls until the condition holds or millis pass. Each round runs the main looper's pending
     * work and then sleeps 20 ms, so 10_000 ms allow about 500 rounds. A timeout returns quietly,
     * and the assertion that follows reports the failure.
     */
    private fun await(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
