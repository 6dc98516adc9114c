package ir.tapsell.mediation.core.network.model

/**
 * The device, app and ids, as sent with requests.
 */
data class DeviceInfoModel(
    val osType: String,
    val platform: String,
    val packageName: String,
    val versionName: String?,
    val versionCode: Long,
    val androidID: String?,
    val gaid: String?,
    val gaidTrackingEnabled: Boolean?,
    val asid: String?,
    val asidScope: Int?,
    val sdkVersionCode: Int,
    val language: String,
    val deviceBrand: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceBoard: String,
    val deviceProduct: String,
    val deviceDesign: String,
    val deviceDisplay: String,
    val screenDensity: Int,
    val screenWidth: Int,
    val screenHeight: Int,
    val screenSize: String,
    val systemBootloaderVersion: String,
    val cpuAbi: String,
    val googleServicesVersion: Int?,
)
