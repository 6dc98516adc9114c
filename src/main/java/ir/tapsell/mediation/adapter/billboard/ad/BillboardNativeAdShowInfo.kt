package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonClass

/**
 * A billboard native ad as it is handed to a Unity game to draw.
 */
@JsonClass(generateAdapter = true)
data class BillboardNativeAdShowInfo(val mediationAdId: String, val content: BillboardNativeAdContent)

/**
 * Every field but adId may be null, so the game must cope with a missing title, logo or media.
 */
@JsonClass(generateAdapter = true)
data class BillboardNativeAdContent(
    val adId: String,
    val title: String?,
    val description: String?,
    val logoUrl: String?,
    val callToActionText: String?,
    val mediaUrl: String?,
)
