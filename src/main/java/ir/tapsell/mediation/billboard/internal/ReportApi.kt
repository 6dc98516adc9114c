/*
 * Declares Retrofit endpoints: fetchUrl sends a GET to a full URL passed at call time and keeps
 * only the Response, while the two POST methods send lists as gzip-annotated bodies and return
 * Calls that the caller must run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.network.Gzip
import ir.tapsell.mediation.core.network.NoStandardHeaders
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ReportApi {
  @NoStandardHeaders
  @GET
  suspend fun fetchUrl(
    @Url url: String
  ): Response<Unit>

  @Gzip
  @POST("api/v1/ad/events/gzip")
  fun postEvents(
      @Body events: List<@JvmSuppressWildcards Event>
  ): Call<ResponseBody>

  @Gzip
  @POST("api/v1/callback/report/gzip")
  fun postCallbackReports(
      @Body urlCallbackReports: List<UrlCallbackReport>
  ): Call<ResponseBody>
}
