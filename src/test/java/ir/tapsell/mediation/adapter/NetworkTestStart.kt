/*
 * Provides the adapter tests' SDK start and the polling wait. startWithNetwork writes the config
 * and waterfall JSON into the stub and notes the network's registry from any earlier start. It
 * then resets the holders, starts the core, releases both fetch tasks through WorkManager's test
 * driver, and polls until the new start is ready.
 */
package ir.tapsell.mediation.adapter

import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.internal.AdNetworkRepositoryProvider
import ir.tapsell.mediation.internal.ConsentContextProvider
import ir.tapsell.mediation.internal.ConsentHandlerHolder
import ir.tapsell.mediation.internal.LifecycleStatesHolder
import ir.tapsell.mediation.internal.MediationManagerHolder
import ir.tapsell.mediation.internal.NetworkInfoHelperHolder
import ir.tapsell.mediation.internal.ReporterProvider
import ir.tapsell.mediation.internal.ShowCourierHolder
import ir.tapsell.mediation.internal.SimInfoHelperProvider
import ir.tapsell.mediation.internal.UserConsentStorageHolder
import ir.tapsell.mediation.stubs.AdServerStub
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK as the host does, with one ad network in the server's config and the given
 * placements ("zone" to "TYPE" to the network's zone id), and waits until this start has the
 * network up and its waterfalls stored (an earlier test's registry may still be there).
 */
fun startWithNetwork(server: AdServerStub, network: AdNetwork.Name, vararg zones: Pair<String, Pair<String, String>>) {
    server.put("api/v1/ad-networks/${CoreTestStart.APP_KEY}", """{"adNetworks":[{"name":"$network","appKey":"key","appId":"id","timeout":5000}]}""")
    // Each placement becomes one entry, and the entries are joined by commas inside braces. For
    // example, "admob-banner" to ("BANNER" to "admob-banner") gives
    // "admob-banner":{"id":"wf-admob-banner","type":"BANNER",...}, with the network as its only
    // source.
    server.put("api/v1/waterfalls/${CoreTestStart.APP_KEY}", zones.joinToString(",", "{", "}") { (zone, typeAndId) ->
        val (type, id) = typeAndId
        """"$zone":{"id":"wf-$zone","type":"$type","adNetworks":[{"type":"$type","name":"$network","zoneId":"$id","gapTime":0,"timeout":3000}]}"""
    })
    // Kept for the identity check below; if reading the registry throws, earlier is null.
    val earlier = runCatching { MediationManagerHolder.instance.registry(network) }.getOrNull()
    listOf(LifecycleStatesHolder::class.java, NetworkInfoHelperHolder::class.java, SimInfoHelperProvider::class.java, AdNetworkRepositoryProvider::class.java, ReporterProvider::class.java)
        .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
    // These holders are reset through their own fields rather than through reflection.
    ConsentContextProvider.instance = null
    ConsentHandlerHolder.instance = null
    UserConsentStorageHolder.instance = null
    ShowCourierHolder.component = null
    val app = CoreTestStart.start(mapOf("apiBaseUrl" to server.baseUrl())).context()
    val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
    // Both fetch tasks wait on their constraints until the driver marks them as met.
    listOf("tapsell_ad_networks_config_request_task", "tapsell_default_waterfall_request_task").forEach { name ->
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().forEach { driver.setAllConstraintsMet(it.id) }
    }
    // Ready once the registry is non-null and a different object from earlier, and every placement
    // has a stored waterfall.
    await {
        MediationManagerHolder.instance.registry(network).let { it != null && it !== earlier } &&
            zones.all { (zone) -> AdNetworkRepositoryProvider.getRepository().waterfalls[zone] != null }
    }
}

/**
 * Same polling as in AdMediationTest, with a fixed 10 s limit; on timeout it simply returns.
 */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
