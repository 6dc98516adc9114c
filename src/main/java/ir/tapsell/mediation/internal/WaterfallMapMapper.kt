/*
 * Turns a zone-keyed map of waterfall responses into Waterfall objects under the same zones. The
 * whole map goes to the callback in one call. Each waterfall's ad configs pass through
 * AdNetworkRepository.mapAdConfigs.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallMapMapper(private val callback: WaterfallMapCallback, private val networkRepository: AdNetworkRepository) : (Map<String, WaterfallResponse>) -> Unit {
    override fun invoke(response: Map<String, WaterfallResponse>) {
        // LinkedHashMap keeps the response's iteration order. It is sized up front to the number
        // of zones.
        val waterfalls = LinkedHashMap<String, Waterfall>(response.size)
        for((zone, waterfallResponse) in response){
            val waterfall = Waterfall(
                    waterfallResponse.adType(),
                    waterfallResponse.id,
                    zone,
                    networkRepository.mapAdConfigs(waterfallResponse.adConfigs())
            )
            waterfalls[zone] = waterfall
        }
        callback(waterfalls)
    }
}
