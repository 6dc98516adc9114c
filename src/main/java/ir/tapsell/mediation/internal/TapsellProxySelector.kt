/*
 * Decides for each URI whether its connection goes through configured HTTP proxies. A host is
 * proxied only when the proxyEnabled config flag is true and the host equals, or is a subdomain
 * of, a proxied host. Any other host uses the default selector, or a direct connection when no
 * default is set. The proxy list and proxied hosts are read from config at construction and can be
 * reloaded by reassigning these vars. Connection failures are logged and counted per proxy list.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.proxy.ProxyData
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

internal class TapsellProxySelector(
    val tapsellConfig: CoreConfig
) : ProxySelector() {

    val noProxyList = listOf(Proxy.NO_PROXY)

    var defaultSelector: ProxySelector? = null

    var proxies = buildProxies()

    var proxyData = loadProxyData()

    var proxiedHosts = loadProxiedHosts()

    /**
     * Records hosts that were neither proxied nor under .ir, in a concurrent key set so that
     * simultaneous select calls can add to it.
     */
    val nonProxiedHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Keyed by the proxy list in use when a failure happens. Merging with plus adds one per
     * failure, so three failures with the same list give 3.
     */
    val failureCounts = ConcurrentHashMap<List<ProxyData>, Int>()

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        Tlog.warn.message("Failure in proxy connection.")
            .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
            .withData("Url", uri?.host)
            .doNotReportToSentry()
            .aggregate("proxy_failure", millis(1000)) {

                // This block builds the combined message, attaching the current proxy data and the
                // Url values gathered from the collected logs.
                message("Failure in proxy connection.")
                withData("Proxy", proxyData)
                withData("Urls", logs.mapNotNull { item -> item.logData["Url"] })
            }
            .log()

        failureCounts.merge(proxyData, 1, Int::plus)
    }

    override fun select(uri: URI?): List<Proxy> {
        if (uri == null) {
            // A null URI raises an exception rather than falling back to a direct connection.
            throw IllegalArgumentException("Null value was received for uri in proxy selector")
        }
        val host = uri.host
        // Matching is by exact host or by dot suffix. With applovin.com listed, ads.applovin.com
        // matches but notapplovin.com does not.
        if (tapsellConfig.getBoolean("proxyEnabled", false) &&
            proxiedHosts.any { host == it || host.endsWith(".$it") }
        ) {
            // A matched host with no built proxies falls back to the default selector, then to a
            // direct connection.
            return if (proxies.isEmpty()) defaultSelector?.select(uri) ?: noProxyList else proxies
        } else if (!host.endsWith(".ir")) {
            // Hosts outside the proxied list are recorded, except those under .ir
            Tlog.warn.message("Uri received but not proxied.")
                .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
                .withData("Host", uri.host)
                .doNotReportToSentry()
                .log()

            nonProxiedHosts.add(uri.host)
        }
        // Unmatched hosts, including those under .ir, use the default selector if one is set,
        // otherwise a direct connection.
        return (defaultSelector?.select(uri) ?: noProxyList)
    }

    fun loadProxyData() = tapsellConfig.getObjectList<ProxyData>("proxyList", listOf(ProxyData("relay.service.example", 43129)))
    fun loadProxiedHosts(): List<String> = tapsellConfig.getStringList(
        key = "proxiedHosts",
        default = listOf(
            "applvn.com",
            "chartboost.com",
            "applovin.com",
            "adtilt.com",
            "unityads.com",
            "unity3d.com",
            "unity3dusercontent.com",
            "wortise.com",
            "mobvista.com",
            "rayjump.com",
            "outbrainimg.com",
            "zemanta.com",
            "jampp.com",
            "innovid.com",
            "mintegral.net",
            "mintegral.com",
            "pubnative.net",
            "facebook.com",
            "vungle.com",
            "supersonicads.com",
            "ssacdn.com",
            "ironsrc.mobi",
            "ironsource.mobi",
            "code.jquery.com"
        )
    )

    fun buildProxies(): List<Proxy> {
        return tapsellConfig.getObjectList<ProxyData>("proxyList", listOf(ProxyData("relay.service.example", 43129)))
            .map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }
    }

}
