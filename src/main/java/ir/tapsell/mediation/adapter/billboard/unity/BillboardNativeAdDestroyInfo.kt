package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonClass

/**
 * Tells a Unity game that a billboard native ad it drew is destroyed.
 */
@JsonClass(generateAdapter = true)
data class BillboardNativeAdDestroyInfo(val mediationAdId: String, val adId: String)
