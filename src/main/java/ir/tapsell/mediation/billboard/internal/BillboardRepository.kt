package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BillboardRepository(
    private val adResolver: AdModelMapper,
    private val deviceInfoModelProvider: DeviceInfoModelProvider,
    billboardConfig: BillboardConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {
    /**
     * Config and reports go to separate base URLs, so each gets its own service.
     */
    private val apiService: AdService = serviceGenerator.createService(
        billboardConfig.billboardBaseUrl,
        AdService::class.java,
        moshi,
    )
    private val dataApiService: ReportApi = serviceGenerator.createService(
        billboardConfig.reportBaseUrl,
        ReportApi::class.java,
        moshi,
    )

    suspend fun fetchConfig() = withContext(Dispatchers.IO) {
        // Resumes only when the receiver built from the continuation calls back; resuming twice
        // would throw.
        suspendCoroutine { continuation ->
            apiService.fetchConfig(
                deviceInfoModelProvider.getDeviceInfo(),
                adResolver.toAssetResponseReceiver(continuation),
            )
        }
    }

    suspend fun sendReport(message: String) = withContext(Dispatchers.IO) {
        // Suspends until the callback resumes the continuation with the report outcome.
        suspendCoroutine { continuation ->
            dataApiService.sendReport(ReportRequest(message), continuation.asCallback())
        }
    }
}
