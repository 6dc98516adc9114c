/*
 * Retrofit endpoints for the config server: a suspending POST of user info that carries the app id
 * header, and a GET that returns a Call for the SDK config as an untyped map.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.network.model.UserIdRequest
import ir.tapsell.mediation.core.network.model.UserIdResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ConfigApi {
    @POST("api/v1/user/info")
    suspend fun postUserInfo(
        @Header("app-id") appId: String,
        @Body request: UserIdRequest
    ): Response<UserIdResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the POST path
     * above resolves against the base URL's path.
     */
    @GET("/api/v1/sdk-config/{appId}")
    fun getSdkConfig(@Path("appId") appId: String): Call<Map<String, Any>>
}
