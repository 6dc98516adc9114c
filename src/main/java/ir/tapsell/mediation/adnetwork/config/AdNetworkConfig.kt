/*
 * Describes one ad network's settings as read from JSON, where the network name and app key are
 * required, the app id defaults to null and the timeout defaults to one minute.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.minutes

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
  @Json(name = "name") val name: AdNetwork.Name,
  @Json(name = "appKey") val key: String,
  @Json(name = "appId") val id: String? = null,
  @Json(name = "timeout") val timeout: Time = minutes(1L),
)
