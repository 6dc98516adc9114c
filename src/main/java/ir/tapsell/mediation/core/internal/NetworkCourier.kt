/*
 * Makes the core's server calls through a ConfigApi service. The service is built on first use at
 * the config's API base URL, and fetchUserId asks it for a user id.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.getApiBaseUrl
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.network.model.UserIdRequest

/**
 * The core's calls to the SDK server, at the config's API base URL.
 */
class NetworkCourier(
    private val deviceInfoModelProvider: DeviceInfoModelProvider,
    private val config: CoreConfig,
    private val moshi: TapsellMoshi,
    private val serviceGenerator: ServiceGenerator
) {
    /**
     * This is lazy, so the base URL is read from the config only once. A later config change does
     * not move the service.
     */
    internal val service: ConfigApi by lazy {
        serviceGenerator.createService(config.getApiBaseUrl(), ConfigApi::class.java, moshi)
    }

    /**
     * Any thrown error becomes a failed Result. A success needs both a 2xx response and a non-null
     * userId in the body.
     */
    suspend fun fetchUserId(): Result<String> = runCatching {
        val response = service.postUserInfo(
            TapsellInternals.getMediationApplicationId(),
            UserIdRequest(deviceInfoModelProvider.getDeviceInfo())
        )
        response.body()?.userId?.takeIf { response.isSuccessful }
            ?: throw TapsellException("User id request failed with code ${response.code()}")
    }
}
