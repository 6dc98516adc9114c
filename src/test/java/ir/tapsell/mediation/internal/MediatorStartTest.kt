/*
 * Tests the mediator's start path against a stub server. A start fetches network configs and
 * waterfalls into the repository, passes each configured network's config to its initializer, and
 * records a registry or a failure for each network. Two further tests run a waterfall update task
 * directly and cover the three error cases of adapter lookup. Initializers are built in the test
 * and pre-initialized before any is post-initialized. The two fetch works are then released
 * through the WorkManager test driver, and `await` polls because results arrive asynchronously.
 * `startSdk` first nulls the static holder instances so each test starts with a fresh repository.
 */
package ir.tapsell.mediation.internal

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.stubs.AdServerStub
import ir.tapsell.mediation.tasks.WaterfallUpdateTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediatorStartTest {
    private val server = AdServerStub()

    /** A network's initializer as an adapter would declare it; answers only when told to. */
    class TestInitializer(override val adNetwork: AdNetwork.Name, private val answers: Boolean) :
        AdapterInitializer<AdapterComponent>() {
        override val componentType = AdapterComponent::class.java
        val configs = mutableListOf<AdNetworkConfig>()
        // A single instance per initializer, so the test can compare the stored registry by
        // identity (`===`).
        val registry = AdapterRegistry()

        override fun buildComponent(core: CoreComponent, mediator: MediatorComponent) = object : AdapterComponent {}

        override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener) {
            configs += config
            if (answers) listener.onSuccess(registry)
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun startStoresConfigsAndWaterfallsAndInitializesConfiguredNetworks() {
        // Two configured networks; the silent one has a 300 ms timeout, well inside `await`'s 10 s
        // window.
        server.put(
            "api/v1/ad-networks/${CoreTestStart.APP_KEY}",
            """{"adNetworks":[{"name":"Chartboost","appKey":"cb-key","appId":"cb-id","timeout":5000},
               {"name":"Fyber","appKey":"fy-key","timeout":300}]}"""
        )
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}",
            """{"zone-1":{"id":"wf-1","type":"INTERSTITIAL","adNetworks":[
               {"type":"INTERSTITIAL","name":"Chartboost","zoneId":"cb-unit","gapTime":0,"timeout":3000}]}}"""
        )
        // Builds three initializers: one that answers, one listed in the config that never
        // answers, and one absent from the config.
        val answering = TestInitializer(AdNetwork.Name.Chartboost, answers = true)
        val silent = TestInitializer(AdNetwork.Name.Fyber, answers = false)
        // Not in the config response; the test expects it never to receive a config and to have no
        // registry.
        val unconfigured = TestInitializer(AdNetwork.Name.Yandex, answers = true)

        val app = startSdk()
        // `onEach` pre-initializes all three before the first `postInitialize` runs.
        listOf(answering, silent, unconfigured).onEach { it.preInitialize(app) }.forEach { it.postInitialize(app) }
        runTasks(app, "tapsell_ad_networks_config_request_task", "tapsell_default_waterfall_request_task")

        val manager = MediationManagerHolder.instance
        val repository = AdNetworkRepositoryProvider.getRepository()
        // Waits for three conditions: the answering network's exact registry is stored, the silent
        // network has a failure, and waterfalls are present.
        await { manager.registry(AdNetwork.Name.Chartboost) === answering.registry && manager.failure(AdNetwork.Name.Fyber) != null && repository.waterfalls.isNotEmpty() }

        // Only networks named in the response get a config entry.
        assertEquals(setOf(AdNetwork.Name.Chartboost, AdNetwork.Name.Fyber), repository.adNetworkConfigs.keys)
        val config = answering.configs.single()
        assertEquals("cb-key", config.key)
        assertEquals("cb-id", config.id)
        // Since the silent initializer never calls its listener, the test expects the manager
        // itself to record this failure text.
        assertEquals("Tapsell timeout", manager.failure(AdNetwork.Name.Fyber))
        assertTrue(unconfigured.configs.isEmpty())
        assertNull(manager.registry(AdNetwork.Name.Yandex))

        val waterfall = repository.waterfalls.getValue("zone-1")
        assertEquals(AdType.INTERSTITIAL, waterfall.adType)
        assertEquals("wf-1", waterfall.id)
        val adConfig = waterfall.adConfigs.single()
        assertTrue(adConfig is AdNetworkAdConfig.Interstitial)
        assertEquals(AdNetwork.Name.Chartboost, adConfig.adNetwork)
        assertEquals("cb-unit", adConfig.zoneId)
    }

    @Test
    fun waterfallUpdateReplacesThePlacementsWaterfall() {
        // The single-zone endpoint takes the zone id as the last path segment.
        server.put(
            "api/v1/waterfalls/${CoreTestStart.APP_KEY}/zone-2",
            """{"id":"wf-2","type":"BANNER","adNetworks":[
               {"type":"BANNER","name":"Chartboost","zoneId":"cb-banner","gapTime":1000,"timeout":3000}]}"""
        )
        val app = startSdk()
        // The task is built and started directly rather than through the scheduler.
        // `CoreTestStart.await` returns its result.
        val result = CoreTestStart.await(
            TestListenableWorkerBuilder.from(app, WaterfallUpdateTask::class.java)
                .setInputData(Data.Builder().putString(WaterfallUpdateTask.DATA_ZONE_ID, "zone-2").build())
                .build()
                .startWork()
        )

        assertEquals(ListenableWorker.Result.success(), result)
        // `getValue` throws if the task stored nothing under zone-2.
        val waterfall = AdNetworkRepositoryProvider.getRepository().waterfalls.getValue("zone-2")
        assertEquals(AdType.BANNER, waterfall.adType)
        assertEquals(listOf("cb-banner"), waterfall.adConfigs.map { it.zoneId })
    }

    @Test
    fun adapterLookupGivesEachMissingCaseItsError() {
        // A fresh `MediationManager`, independent of any SDK start.
        val manager = MediationManager()
        manager.onInitialized(AdNetwork.Name.Chartboost, AdapterRegistry(AdType.BANNER to { TODO() }))
        val errors = mutableListOf<AdapterError>()
        // Three lookups, each returning null and reporting one error: an uninitialized network
        // gives the disabled error, a type missing from the registry gives the unsupported error,
        // and a throwing factory gives the instantiation error. The list order follows the calls.
        assertNull(manager.adapter(AdNetwork.Name.Fyber, AdType.BANNER) { errors += it })
        assertNull(manager.adapter(AdNetwork.Name.Chartboost, AdType.NATIVE) { errors += it })
        assertNull(manager.adapter(AdNetwork.Name.Chartboost, AdType.BANNER) { errors += it })
        assertEquals(
            listOf(AdNetworkDisabledError.instance, UnsupportedAdTypeError.instance, AdapterInstantiationError.instance),
            errors
        )
    }

    /** Starts the SDK as the host does, after clearing the mediator slots a previous start filled. */
    private fun startSdk(): Context {
        // Resets each holder's private static `instance` by reflection before core starts.
        listOf(LifecycleStatesHolder::class.java, NetworkInfoHelperHolder::class.java, SimInfoHelperProvider::class.java, AdNetworkRepositoryProvider::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        return CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl())).context()
    }

    /**
     * Runs the named unique works by marking their constraints met. A name with no enqueued work
     * is skipped.
     */
    private fun runTasks(app: Context, vararg names: String) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        names.forEach { name ->
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().forEach { driver.setAllConstraintsMet(it.id) }
        }
    }

    /**
     * Polls for up to 10 s, idling the main looper between checks; it returns without failing on
     * timeout.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
