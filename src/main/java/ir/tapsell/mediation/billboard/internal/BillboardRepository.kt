/*
 * Builds two network services from base URLs in the billboard config: one for serving ads and one
 * for reporting events. fetchConfig and sendReport run their helpers on the IO dispatcher and pass
 * this repository in, so the helpers can use its services, mapper and device info provider.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BillboardRepository(
    val adResolver: AdModelMapper,
    val deviceInfoModelProvider: DeviceInfoModelProvider,
    billboardConfig: BillboardConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {
    /**
     * Both services are created once, at construction, with the same Moshi instance.
     */
    val apiService: AdService = serviceGenerator.createService(
        billboardConfig.serveApiBaseUrl,
        AdService::class.java,
        moshi,
    )
    val dataApiService: ReportApi = serviceGenerator.createService(
        billboardConfig.eventApiBaseUrl,
        ReportApi::class.java,
        moshi,
    )

    suspend fun fetchConfig() = withContext(Dispatchers.IO) {
        fetchBillboardConfig(this@BillboardRepository)
    }

    /**
     * Takes a full callback URL rather than a path, so the caller supplies the whole address.
     */
    suspend fun sendReport(url: String) = withContext(Dispatchers.IO) {
        callCallbackUrl(this@BillboardRepository, url)
    }
}
