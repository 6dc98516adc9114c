package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonClass

/**
 * Whether an element shows in each orientation.
 */
@JsonClass(generateAdapter = true)
class Visibility(val portrait: Boolean, val landscape: Boolean)
