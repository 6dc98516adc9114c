/*
 * Returns the app-installation map only when the app was not installed from Google Play and the
 * apps-query setting is enabled. Otherwise it returns null.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.getAppsQueryEnabled
import ir.tapsell.mediation.core.internal.CoreConfig

internal class AdNetworkInstalledStatusProvider(private val networkRepository: AdNetworkRepository, private val config: CoreConfig) : () -> Map<String, Boolean>? {
    override fun invoke(): Map<String, Boolean>? {
        // The map is built before the decision, so this query runs even when null is returned.
        val appsInstalledStatus = networkRepository.applicationInfoHelper.getAppsInstallationStatus()
        val shouldQueryApps = (!networkRepository.applicationInfoHelper.isAppInstalledFromGooglePlay()) and config.getAppsQueryEnabled()
        return if(shouldQueryApps)
            appsInstalledStatus
        else
            null
    }
}
