/*
 * Brings the SDK up with the Tapsell billboard network configured on an AdServerStub, then hands
 * back that network's adapter registry once mediation has built it. start first clears the static
 * instance slots of both the billboard and the mediator, so every test builds its objects afresh.
 * It then registers the network list and billboard URLs, starts the core through CoreTestStart,
 * and lets the ad-network config work run. await is the polling loop that both start and the tests
 * use, and Answers records the adapter's callbacks.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.internal.MediationManagerHolder
import ir.tapsell.mediation.stubs.AdServerStub
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK with the billboard network configured on the server stand-in and gives its
 * adapter registry once the network is initialized.
 */
object BillboardTestStart {
    /**
     * This is the app key the server returns for the Tapsell network; billboard requests send it
     * as applicationId, and it forms the billboard config path.
     */
    const val NETWORK_KEY = "bb-app"

    /** Slots of the previous test's start, in the billboard and the mediator. */
    private val holders = listOf(
        "billboard.internal.AdStateNotifierProvider", "billboard.internal.AdRegistryProvider", "billboard.internal.AdRelayHolder",
        "billboard.internal.AdStateHolderProvider", "billboard.internal.ElementStateRegistryProvider",
        "billboard.internal.AdIdCleanerProvider", "billboard.internal.BillboardUnityCommunicatorProvider",
        "billboard.internal.AdModelMapperProvider", "billboard.internal.BillboardConfigProvider", "billboard.internal.DefaultHolder",
        "billboard.internal.HubHolder", "billboard.internal.LoaderHolder", "billboard.internal.OptionsHolder", "billboard.internal.ParamsHolder",
        "billboard.internal.ElementLayouterHolder", "billboard.internal.LayoutHolderProvider", "billboard.internal.StateHubHolder", "billboard.internal.EventDispatcherHolder",
        "billboard.internal.ElementTrackerHolder", "billboard.internal.ElementClickHandlerHolder", "billboard.internal.RelayRegistryHolder",
        "billboard.internal.AdLoaderProvider", "billboard.internal.BillboardRepositoryProvider", "billboard.internal.BillboardConfigManagerProvider",
        "billboard.internal.AdShowProvider", "billboard.internal.AdLoadHolderProvider", "billboard.internal.CallbackReportHolderProvider",
        "billboard.internal.TimerHostProvider", "billboard.internal.ImageLoaderHolder", "billboard.internal.ImpressionTrackerHolder",
        "billboard.internal.NativeAdEnvironmentProvider", "internal.LifecycleStatesHolder", "internal.NetworkInfoHelperHolder",
        "internal.SimInfoHelperProvider", "internal.AdNetworkRepositoryProvider", "internal.MediationManagerHolder",
    )

    fun start(server: AdServerStub): AdapterRegistry {
        // Filtering by name and static modifier means a listed class without an instance field is
        // skipped. A name whose class cannot be loaded still makes Class.forName throw.
        holders.forEach { name ->
            Class.forName("ir.tapsell.mediation.$name").declaredFields
                .filter { it.name == "instance" && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        // The core's ad-network config fetch reads this path, keyed by the SDK app key, to learn
        // that the Tapsell network should start with NETWORK_KEY and a 10000 timeout.
        server.put(
            "api/v1/ad-networks/${CoreTestStart.APP_KEY}",
            """{"adNetworks":[{"name":"Tapsell","appKey":"$NETWORK_KEY","timeout":10000}]}"""
        )
        val context: Context = RuntimeEnvironment.getApplication()
        // The billboard config is stored, and committed synchronously, before the SDK starts, so
        // both the serve and event APIs point at the server from the very first request.
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).edit().putString(
            "billboard-config",
            JSONObject(mapOf("serveApiBaseUrl" to server.baseUrl(), "eventApiBaseUrl" to server.baseUrl())).toString()
        ).commit()
        // apiBaseUrl sends the core's own requests, including the ad-network config fetch, to the
        // same server.
        val app = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl())).context()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // That work waits on constraints in the test WorkManager; marking them met lets the
        // synchronous executor run it, which delivers the network list.
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_ad_networks_config_request_task").get()
            .forEach { driver.setAllConstraintsMet(it.id) }
        // The registry exists only after the mediation manager has initialized the Tapsell network
        // from the fetched config.
        await { MediationManagerHolder.instance?.registry(AdNetwork.Name.Tapsell) != null }
        return MediationManagerHolder.instance!!.registry(AdNetwork.Name.Tapsell)!!
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the Robolectric main looper between polls so
     * that posted main-thread work runs. It returns silently on timeout, leaving the caller's next
     * assertion to report it.
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Keeps what the adapter answers to the mediator. */
    class Answers : AdNetworkRequestListener {
        /**
         * Request ids that were filled, in the order the callbacks arrived.
         */
        val fills = mutableListOf<String>()
        /**
         * Pairs of request id and failure message, in arrival order; sub-network responses are
         * dropped.
         */
        val failures = mutableListOf<Pair<String, String>>()

        override fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
            fills += id
        }

        override fun onFailure(id: String, message: String, subNetworksResponse: List<AdNetworkFillResponse>) {
            failures += id to message
        }
    }
}
