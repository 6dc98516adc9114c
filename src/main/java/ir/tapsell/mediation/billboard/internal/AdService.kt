/*
 * Retrofit interface to the ad server: a suspend call fetches an app's config as a loose map, and
 * two Call endpoints load one ad or several.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.core.network.Gzip
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AdService {
    @GET("api/v1/configs/{appId}")
    suspend fun getConfig(@Path("appId") appId: String): Response<Map<String, Any>>

    /**
     * This single-ad endpoint carries the core Gzip marker and a gzip path.
     */
    @Gzip
    @POST("api/v1/ad/load/single/gzip")
    fun loadSingleAd(@Body requestModel: AdRequestModel): Call<AdResponseModel>

    /**
     * count is sent as a query parameter with the same request body, and the reply is a list of
     * ads.
     */
    @POST("api/v1/ad/load/multiple")
    fun loadMultipleAds(@Query("count") count :Int ,@Body requestModel: AdRequestModel): Call<List<AdResponseModel>>
}
