/*
 * Assembles a DeviceInfoModel describing the host app and device by pulling values from the
 * injected helper objects and the app Context. Nothing is kept between calls, and each
 * getDeviceInfo call queries the helpers again. The user-consent check on PrivacySettingsProvider
 * decides whether device identifiers are included.
 */
package ir.tapsell.mediation.core.network.model

import android.content.Context
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper

/**
 * All collaborators are supplied by the caller, and the class only reads from them when building
 * the model.
 */
class DeviceInfoModelProvider(
    private val deviceInfoHelper: DeviceInfoHelper,
    private val deviceIdHelper: DeviceIdHelper,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val googleServicesHelper: GoogleServicesHelper,
    private val context: Context
) {
    /**
     * androidID and gaid are null unless PrivacySettingsProvider reports approved consent, while
     * gaidTrackingEnabled, asid and asidScope are filled regardless of consent. Any helper result
     * that is null, such as missing advertising or app-set info, leaves the matching field null.
     * getScreenSize is called once for the width and again for the height.
     */
    fun getDeviceInfo() =
        DeviceInfoModel(
            osType = "android",
            
            platform = platform().name,
            packageName = context.applicationContext.packageName,
            versionName = applicationInfoHelper.getApplicationVersion(),
            versionCode = applicationInfoHelper.getApplicationVersionCode(),
            androidID = deviceIdHelper.androidId.takeIf { PrivacySettingsProvider.isUserConsentApproved() },
            gaid = googleServicesHelper.advertisingInfo?.id
                .takeIf { PrivacySettingsProvider.isUserConsentApproved() },
            gaidTrackingEnabled = googleServicesHelper.advertisingInfo?.isLimitAdTrackingEnabled,
            asid = googleServicesHelper.applicationSetInfo?.id,
            asidScope = googleServicesHelper.applicationSetInfo?.scope,
            sdkVersionCode = deviceInfoHelper.getOSVersionCode(),
            language = deviceInfoHelper.getDeviceLanguage(),
            deviceBrand = deviceInfoHelper.deviceBrand,
            deviceModel = deviceInfoHelper.deviceModel,
            deviceManufacturer = deviceInfoHelper.deviceManufacturer,
            deviceBoard = deviceInfoHelper.deviceBoard,
            deviceProduct = deviceInfoHelper.deviceProductName,
            deviceDesign = deviceInfoHelper.deviceDesignName,
            deviceDisplay = deviceInfoHelper.deviceDisplayName,
            screenDensity = deviceInfoHelper.screenDensity,
            screenWidth = deviceInfoHelper.getScreenSize().x,
            screenHeight = deviceInfoHelper.getScreenSize().y,
            screenSize = deviceInfoHelper.screenLayoutSize,
            systemBootloaderVersion = deviceInfoHelper.bootloaderVersion,
            cpuAbi = deviceInfoHelper.cpuAbi,
            googleServicesVersion = googleServicesHelper.mobileServiceInfo?.version,
        )
}
