/*
 * Creates typed Retrofit services that all share one OkHttp client, with JSON read and written by
 * the given TapsellMoshi.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds Retrofit services over the shared OkHttp client.
 */
class ServiceGenerator(private val okHttpClient: OkHttpClient) {
    /**
     * Each call builds a new Retrofit instance, so the base URL has to meet Retrofit's own rules.
     */
    fun <T> createService(baseUrl: String, clazz: Class<T>, moshi: TapsellMoshi): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .build()
            .create(clazz)
}
