/*
 * Holds state shared by mediation: helpers, a NetworkConfigService client, a lazily computed
 * installed-apps map, and concurrent maps of ad-network configs and waterfalls. mapAdConfigs turns
 * the raw per-network entries of a waterfall response into typed AdNetworkAdConfig values.
 * WaterfallMapper and WaterfallMapMapper call it for each waterfall they build.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.getApiBaseUrl
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import java.util.concurrent.ConcurrentHashMap

internal class AdNetworkRepository(
    val networkInfoHelper: NetworkInfoHelper,
    val simInfoHelper: SimInfoHelper,
    val applicationInfoHelper: ApplicationInfoHelper,
    tapsellConfig: CoreConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator) {

    /**
     * The service is created during construction, so the API base URL is read only once. Later
     * changes to the config do not reach this client.
     */
    val service = serviceGenerator.createService(
        baseUrl = tapsellConfig.getApiBaseUrl(),
        clazz = NetworkConfigService::class.java,
        moshi = moshi
    )
    /**
     * The provider runs on the first read of installedStatus.value. Its result, null included, is
     * then kept for the life of this repository.
     */
    val installedStatus = lazy(AdNetworkInstalledStatusProvider(this, tapsellConfig))

    /**
     * Both maps can be read and written from several threads, but ConcurrentHashMap rejects null
     * keys and null values.
     */
    val adNetworkConfigs = ConcurrentHashMap<AdNetwork.Name, AdNetworkConfig>()
    val waterfalls = ConcurrentHashMap<String, Waterfall>()

    /**
     * Returns a new list with one entry per raw item, in the same order, and an empty list for
     * empty input. Unknown names are kept as Unknown rather than dropped, so users of the list
     * must handle that value.
     */
    fun mapAdConfigs(raw: List<RawAdNetworkAdConfig>): ArrayList<AdNetworkAdConfig> {
        return arrayListOf<AdNetworkAdConfig>().apply {
            raw.forEach { config ->
                val name = AdNetwork.Name.values().firstOrNull { it.name == config.name } ?:
                    AdNetwork.Name.Unknown.also {
                        Tlog.warn(LogTag.T_MEDIATOR, "Unknown adNetwork name was received in waterfall", "Name" to config.name)
                    }
                // Native also carries nativeVideoOnly. Every type passes extras through as options.
                add(when (config) {
                    is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(name, config.zoneId, config.gapTime, config.timeout, config.extras())
                    is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(name, config.zoneId, config.gapTime, config.timeout, config.extras())
                    is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(name, config.zoneId, config.gapTime, config.timeout, config.extras())
                    is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(name, config.zoneId, config.gapTime, config.timeout, config.nativeVideoOnly, config.extras())
                    is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(name, config.zoneId, config.gapTime, config.timeout, config.extras())
                    is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(name, config.zoneId, config.gapTime, config.timeout, config.extras())
                })
            }
        }
    }
}
