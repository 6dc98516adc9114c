package ir.tapsell.mediation.proxy

/**
 * One HTTP proxy from the config's "proxyList".
 */
data class ProxyData(val host: String, val port: Int)
