/*
 * Robolectric tests that start the mediation SDK against a local stub ad server, with one test
 * network whose initializer, rewarded adapter and GDPR manager are declared here. The tests check
 * three things: a consent value reaches the network's GDPR class and the next Fill report, proxy
 * selection follows the proxy config, and a rewarded show under Unity sends its events to
 * UnityPlayer. `startSdk` stubs the config and waterfall endpoints, empties the static holders a
 * previous start filled, starts core, runs the initializer, then releases the two fetch works and
 * polls until the network and waterfalls are ready. State outlives a single test in
 * `DescriptorRegistry`, the companion `consents` list and UnityPlayer's static fields, so `setUp`
 * and `tearDown` set and undo them in pairs.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.content.Context
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.AdMediation
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.core.internal.Platform
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.stubs.AdServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ConsentProxyUnityTest {
    /**
     * A new stub server for each test instance; `tearDown` closes it.
     */
    private val server = AdServerStub()
    private lateinit var activity: Activity

    /** A test network's rewarded adapter: fills every request; a show is seen, rewarded and completed. */
    class TestAdapter : RewardedAdapter() {
        /**
         * Reports success for every mediation request id at once, with an empty list, so a
         * waterfall holding this network fills at its first entry.
         */
        override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) =
            request.mediationRequestIds.forEach { listener.onSuccess(it, emptyList()) }

        /**
         * Fires impression, reward and close synchronously and in this order; the Unity test
         * expects exactly these three messages in the same order.
         */
        override fun showAd(id: String, options: AdOptions.Rewarded?, activity: Activity, listener: AdapterAdStateListener.Rewarded) {
            listener.onAdImpression()
            listener.onRewarded()
            listener.onAdClosed(AdShowCompletionState.COMPLETED)
        }
    }

    class TestInitializer : AdapterInitializer<AdapterComponent>() {
        /**
         * Must match the network name in the stubbed ad-networks and waterfall responses and in
         * `descriptor`, so that this initializer is the one that receives the config.
         */
        override val adNetwork = AdNetwork.Name.Chartboost
        override val componentType = AdapterComponent::class.java
        override fun buildComponent(core: CoreComponent, mediator: MediatorComponent) = object : AdapterComponent {}
        /**
         * Answers success at once with a registry that maps only REWARDED to a new `TestAdapter`,
         * so no other ad type resolves for this network.
         */
        override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) =
            listener.onSuccess(AdapterRegistry(AdType.REWARDED to { TestAdapter() }))
    }

    /** The test network's GDPR class, named in its descriptor as an adapter names its own. */
    class TestGdprManager : AdapterGdprManager<AdapterComponent>() {
        /**
         * Appends each value it receives; the consent test asserts exactly `[false]`, so a second
         * call would fail it.
         */
        override fun setUserConsent(activity: Activity?, consent: Boolean) {
            consents += consent
        }
    }

    /**
     * Gives `TestGdprManager` by its fully qualified class name, not as an instance; the test
     * never constructs it itself.
     */
    private val descriptor = MediationComponentDescriptor("Chartboost", "", emptyList(), TestGdprManager::class.java.name)

    @Before
    fun setUp() {
        // `descriptors` is shared across tests, so it is added here and removed again in
        // `tearDown`.
        DescriptorRegistry.descriptors += descriptor
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        DescriptorRegistry.descriptors -= descriptor
        // Removed from `pendingIds` whether or not a start put it there, so no entry carries over
        // into the next test.
        DescriptorRegistry.pendingIds -= descriptor
        consents.clear()
        // UnityPlayer's fields are static; clearing them means the next test starts with no
        // current activity and no recorded messages.
        UnityPlayer.currentActivity = null
        UnityPlayer.messages.clear()
        server.close()
    }

    @Test
    fun consentReachesTheStartedNetworksGdprClassAndTheNextReport() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the installer package for the app; the same name is expected as the third field of
        // the Fill report's `PrivacySettings`.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        startSdk()

        // Consent is set before the request, so the Fill report produced by this request is
        // expected to carry REJECTED in both status fields.
        AdMediation.setUserConsent(activity, false)
        requestAd()
        // `await` does not fail on timeout; if no Fill report is stored, the failure surfaces in
        // the `single` call below.
        await { ReporterProvider.get().storedReports.any { it is Report.Fill } }

        assertEquals(listOf(false), consents)
        assertEquals(
            PrivacySettings(UserConsentStatus.REJECTED, UserConsentStatus.REJECTED, "com.android.vending"),
            ReporterProvider.get().storedReports.single { it is Report.Fill }.privacySettings
        )
    }

    @Test
    fun listedHostGoesThroughTheConfiguredProxyAndAnotherGoesDirect() {
        // Starts only core with a proxy config, without `startSdk`. The selector is read
        // afterwards, so the test expects the start to install it as the default.
        CoreTestStart.start(
            mapOf("proxyEnabled" to true, "proxyList" to listOf(mapOf("host" to "127.0.0.1", "port" to 8118)))
        )
        val selector = ProxySelector.getDefault()

        // For the first URI the test expects exactly one HTTP proxy at the configured host and
        // port; for the second it expects `NO_PROXY`.
        assertEquals(listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 8118))), selector.select(URI("https://ads.vungle.com/v1")))
        assertEquals(listOf(Proxy.NO_PROXY), selector.select(URI("https://example.org/v1")))
    }

    @Test
    fun unityRewardedShowSendsItsEventsToTheGameObject() {
        startSdk()
        // Checked before `currentActivity` is set and again after the show, where Unity is
        // expected. The answer therefore depends on state at the time of the call, not at start.
        assertEquals(Platform.Android, platform())
        UnityPlayer.currentActivity = activity

        val adId = requestAd()
        AdMediation.showRewardedAd(adId)
        await { UnityPlayer.messages.size == 3 }

        assertEquals(Platform.Unity, platform())
        // Impression and reward carry the bare ad id; the close message carries a JSON object with
        // the id and the completion state name.
        assertEquals(
            listOf(
                listOf("TapsellMediation", "OnAdImpression", adId),
                listOf("TapsellMediation", "OnUserRewarded", adId),
                listOf("TapsellMediation", "OnAdClosed", """{"adId":"$adId","completionState":"COMPLETED"}""")
            ),
            UnityPlayer.messages.map { it.toList() }
        )
    }

    /**
     * Failures are ignored, so a failed request shows up only as `ids` staying empty and
     * `single()` throwing.
     */
    private fun requestAd(): String {
        val ids = mutableListOf<String>()
        AdMediation.requestRewardedAd(activity, "zone-1", object : RequestResultListener {
            override fun onSuccess(adId: String) { ids += adId }
            override fun onFailure(message: String) {}
        })
        await { ids.isNotEmpty() }
        return ids.single()
    }

    /** Starts the SDK as the host does, with one test network, after clearing the slots a previous start filled. */
    private fun startSdk() {
        // One network in the config, and one zone whose rewarded waterfall lists only that network
        // with gapTime 0.
        server.put("api/v1/ad-networks/${CoreTestStart.APP_KEY}", """{"adNetworks":[{"name":"Chartboost","appKey":"cb","timeout":5000}]}""")
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"REWARDED","adNetworks":[{"type":"REWARDED","name":"Chartboost","zoneId":"cb-unit","gapTime":0,"timeout":3000}]}}"""
        )
        // Sets the private static `instance` field of each holder to null by reflection. A class
        // without such a field makes `getDeclaredField` throw.
        listOf(LifecycleStatesHolder::class.java, NetworkInfoHelperHolder::class.java, SimInfoHelperProvider::class.java, AdNetworkRepositoryProvider::class.java, ReporterProvider::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        // These holders expose `instance` directly, so they are reset without reflection.
        ConsentContextProvider.instance = null
        ConsentHandlerHolder.instance = null
        UserConsentStorageHolder.instance = null
        val app = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl())).context()
        // `preInitialize` runs before `postInitialize` on the same initializer instance.
        TestInitializer().also { it.preInitialize(app) }.postInitialize(app)
        // The test driver is null unless WorkManager was set up for tests; `!!` turns that into an
        // immediate failure.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Meeting the constraints runs the enqueued unique works that fetch configs and
        // waterfalls; without this the readiness check below would time out.
        listOf("tapsell_ad_networks_config_request_task", "tapsell_default_waterfall_request_task").forEach { name ->
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().forEach { driver.setAllConstraintsMet(it.id) }
        }
        // Ready means the network has a registry and at least one waterfall is stored; both are
        // needed before `requestAd` can fill.
        await { MediationManagerHolder.instance.registry(AdNetwork.Name.Chartboost) != null && AdNetworkRepositoryProvider.getRepository().waterfalls.isNotEmpty() }
    }

    /**
     * Polls for up to 10 s, idling the main looper on each pass so posted callbacks run. For
     * example, a condition that turns true on the third pass returns after about 40–60 ms. On
     * timeout it returns quietly and leaves the failure to later assertions.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Static, so that the GDPR manager, which the test does not construct, can record into it;
         * cleared in `tearDown`.
         */
        val consents = mutableListOf<Boolean>()
    }
}
