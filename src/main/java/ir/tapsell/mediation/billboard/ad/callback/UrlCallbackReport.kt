package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonClass

/**
 * The outcome of calling one callback URL, as reported to the event server.
 */
@JsonClass(generateAdapter = true)
data class UrlCallbackReport(val url: String, val success: Boolean)
