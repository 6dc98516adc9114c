package ir.tapsell.mediation.adapter

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.internal.NetworkComponentHolder
import ir.tapsell.mediation.stubs.AdServerStub
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK as its start does, with one ad network in the server's config and the given
 * placements ("zone" to "TYPE" to the network's zone id), and waits until this start has the
 * network up (a registry from an earlier test's start may still be there).
 */
fun startWithNetwork(server: AdServerStub, network: AdNetwork.Name, vararg zones: Pair<String, Pair<String, String>>) {
    server.put("api/v1/ad-networks/app-key", """{"adNetworks":[{"name":"$network","appKey":"key","appId":"id","timeout":5000}]}""")
    server.put("api/v1/waterfalls/app-key", zones.joinToString(",", "{", "}") { (zone, typeAndId) ->
        val (type, id) = typeAndId
        """"$zone":{"id":"wf-$zone","type":"$type","adNetworks":[{"type":"$type","name":"$network","zoneId":"$id","gapTime":0,"timeout":3000}]}"""
    })
    val app = RuntimeEnvironment.getApplication()
    val earlier = runCatching { NetworkComponentHolder.instance.registry(network) }.getOrNull()
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
        Bundle().apply { putString("ir.tapsell.mediation.APPLICATION_KEY", "app-key") }
    app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).edit()
        .putString("tapsell-config", """{"apiBaseUrl":"${server.baseUrl()}"}""").commit()
    TapsellInternals.initialize(app)
    val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
    listOf("tapsell_ad_networks_config_request_task", "tapsell_default_waterfall_request_task").forEach { name ->
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().forEach { driver.setAllConstraintsMet(it.id) }
    }
    await { NetworkComponentHolder.instance.registry(network).let { it != null && it !== earlier } }
}

fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
