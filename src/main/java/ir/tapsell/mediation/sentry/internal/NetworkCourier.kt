package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator

/**
 * Holds the error server's service, which SentryInitializer creates in postInitialize.
 */
class NetworkCourier(
    val serviceGenerator: ServiceGenerator,
    val tapsellMoshi: TapsellMoshi
) {
    /**
     * Reading it before postInitialize sets it throws UninitializedPropertyAccessException.
     */
    lateinit var service: SentryApi
}
