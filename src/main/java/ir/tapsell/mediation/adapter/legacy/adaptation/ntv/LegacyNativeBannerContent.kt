package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import com.squareup.moshi.JsonClass

/**
 * Native ad content as sent to Unity.
 */
@JsonClass(generateAdapter = true)
data class LegacyNativeBannerContent(
    val adId: String?,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val callToActionText: String?,
    val portraitImageUrl: String?,
    val landscapeImageUrl: String?,
)
