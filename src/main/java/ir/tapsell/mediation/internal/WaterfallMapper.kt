/*
 * Builds one Waterfall from a single response and passes it to the callback. Its zone is the
 * supplied key, not anything read from the response. Its ad configs are converted through
 * AdNetworkRepository.mapAdConfigs.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallMapper(private val callback: WaterfallCallback, private val key: String, private val networkRepository: AdNetworkRepository) : (WaterfallResponse) -> Unit {
    override fun invoke(response: WaterfallResponse) {
        val waterfall = Waterfall(
                response.adType(),
                response.id,
                key,
                networkRepository.mapAdConfigs(response.adConfigs())
        )
        callback(waterfall)
    }
}
