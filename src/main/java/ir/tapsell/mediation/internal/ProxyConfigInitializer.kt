/*
 * Rereads a proxy selector's proxy data, built proxies and proxied hosts from its own config,
 * replacing the values computed when it was constructed.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.proxy.ProxyData

internal class ProxyConfigInitializer(
    private val selector: TapsellProxySelector
) : () -> Unit {

    override fun invoke() {
        selector.apply {
            proxyData = tapsellConfig.getObjectList("proxyList", listOf(ProxyData("relay.service.example", 43129)))
            proxies = buildProxies()
            proxiedHosts = loadProxiedHosts()
        }
    }
}
