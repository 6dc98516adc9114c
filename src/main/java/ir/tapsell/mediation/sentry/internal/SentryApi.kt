package ir.tapsell.mediation.sentry.internal

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit service; the caller builds the X-Sentry-Auth value and sends it with every envelope
 * post.
 */
interface SentryApi {
    /**
     * Posts one envelope to the full URL given, which replaces the service's base URL.
     */
    @POST
    fun postEnvelope(
        @Url url: String,
        @Header("X-Sentry-Auth") auth: String,
        @Body envelope: RequestBody
    ): Call<Unit>
}
