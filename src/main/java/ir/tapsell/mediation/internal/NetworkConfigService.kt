/*
 * Retrofit interface: each method returns a Call that runs only when the caller executes or
 * enqueues it. The app id goes into the path for the three GETs and into an "app-id" header for
 * the report POST.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's ad network config and waterfall calls, relative to the config's API base URL.
 */
internal interface NetworkConfigService {
    @GET("api/v1/ad-networks/{appId}")
    fun getAdNetworksConfig(@Path("appId") appId: String): Call<AdNetworksConfigResponse>

    @GET("api/v1/waterfalls/{appId}")
    fun getDefaultWaterfalls(@Path("appId") appId: String): Call<Map<String, WaterfallResponse>>

    /**
     * Same response shape as one value of getDefaultWaterfalls, fetched for a single zone.
     */
    @GET("api/v1/waterfalls/{appId}/{zoneId}")
    fun getWaterfall(@Path("appId") appId: String, @Path("zoneId") zoneId: String): Call<WaterfallResponse>

    @POST("api/v1/reports")
    fun postReports(@Header("app-id") appId: String, @Body reports: List<@JvmSuppressWildcards Report>): Call<ResponseBody>
}
