package ir.tapsell.mediation.core.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Google Play services on the device. The advertising and app set ids need Google libraries the
 * SDK does not bundle, so they are absent.
 */
class GoogleServicesHelper(private val context: Context, private val applicationInfoHelper: ApplicationInfoHelper) {
    class AdvertisingInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean?)
    class ApplicationSetInfo(val id: String?, val scope: Int?)
    class MobileServiceInfo(val version: Int?)

    /**
     * Always null here, so callers must cope with having no advertising or app set id.
     */
    val advertisingInfo: AdvertisingInfo? = null
    val applicationSetInfo: ApplicationSetInfo? = null

    val mobileServiceInfo: MobileServiceInfo?
        get() = runCatching {
            val availability = GoogleApiAvailability.getInstance()
            if (availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
                MobileServiceInfo(availability.getApkVersion(context))
            else null
        }.getOrNull()
}
