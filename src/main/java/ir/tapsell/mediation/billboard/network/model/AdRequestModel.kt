package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel

/**
 * Body of an ad load call.
 */
@JsonClass(generateAdapter = true)
class AdRequestModel(
    val request: AdRequest,
    val applicationId: String,
    val deviceInfo: DeviceInfoModel
)
