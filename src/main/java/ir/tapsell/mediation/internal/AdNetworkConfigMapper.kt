/*
 * Converts a network-config response into a list of AdNetworkConfig values and passes the whole
 * list to the callback in one call. Each entry's name string is matched against the AdNetwork.Name
 * constants. An unmatched name still produces an entry, tagged Unknown, and logs a warning.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse

internal class AdNetworkConfigMapper(private val callback: AdNetworkConfigCallback, private val networkRepository: AdNetworkRepository) : (AdNetworksConfigResponse) -> Unit {
    override fun invoke(response: AdNetworksConfigResponse) {
        val result = mutableListOf<AdNetworkConfig>()
        response.adNetworks.forEach { config ->
            val name = AdNetwork.Name.values().firstOrNull { name -> name.name == config.name } ?:
                AdNetwork.Name.Unknown.also {
                    Tlog.warn(LogTag.T_MEDIATOR, "Unknown adNetwork name was received in config", "Name" to config.name)
                }
            result.add(
                AdNetworkConfig(
                    name,
                    config.appKey,
                    config.appId,
                    config.timeout
                )
            )
        }
        // The callback runs even when adNetworks is empty, and then receives an empty list.
        callback(result)
    }
}
