/*
 * Decides whether ad networks may use personal data, and passes that decision to the GDPR listener
 * of each bundled adapter. When the handler is built, it reports the app's installer package to
 * PrivacySettingsProvider. resolveConsent turns a user status into a boolean, based on whether the
 * app was installed from Google Play and on the stored status. requestConsent then creates
 * listeners by reflection from DescriptorRegistry.pendingIds and calls each one with that boolean.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.gdpr.AdapterGdprListener

class ConsentHandler(
    val context: Context,
    val userConsentStorage: UserConsentStorage,
    val applicationInfoHelper: ApplicationInfoHelper
) {
    /**
     * This runs during construction, so the installer source is registered before any caller can
     * use the handler.
     */
    init {
        registerInstallationSource()
    }

    fun requestConsent(activity: Activity, consent: Boolean) {
        DescriptorRegistry.pendingIds.forEach { descriptor ->
            var listener: AdapterGdprListener? = null
            var clazz: Class<Any>? = null
            try {
                clazz = Class.forName(descriptor.gdprClass ?: "") as Class<Any>?
            } catch (e: ClassNotFoundException) {
                // Adapter is not bundled; nothing to notify.
            }
            try {
                val constructorWithContextArgument =
                    clazz?.constructors?.firstOrNull { it.parameterTypes.isNotEmpty() }
                val item = constructorWithContextArgument?.newInstance(context)
                    ?: clazz?.newInstance()

                if (item is AdapterGdprListener) {
                    listener = item
                }
            } catch (e: Exception) {
                Tlog.error(LogTag.T_TAPSELL(), e)
            }
            listener?.onRequestConsent(activity, consent)
        }
    }

    fun resolveConsent(userConsentStatus: UserConsentStatus): Boolean {
        return when (userConsentStatus) {
            UserConsentStatus.UNKNOWN -> {
                // For a Play install with unknown status, the stored status decides, and a stored
                // value with no decision gives false. For any other install, consent is assumed to
                // be true.
                if (installedFromPlay) {
                    Tlog.trace(ir.tapsell.mediation.LogTag.T_MEDIATOR, "fetchConsentStatus")
                    val storedUserConsentStatus =
                        UserConsentStatus.fromInt(userConsentStorage.storedConsentStatus())
                    storedUserConsentStatus.value ?: false
                } else {
                    true
                }
            }

            UserConsentStatus.REJECTED -> {
                // A rejection counts only for Play installs. For example, a rejected status on a
                // sideloaded install still resolves to true.
                !installedFromPlay
            }

            UserConsentStatus.APPROVED -> {
                true
            }
        }
    }

    fun registerInstallationSource() {
        // When the installer package is null, nothing is registered or logged.
        applicationInfoHelper.getInstallerPackageName()?.let {
            PrivacySettingsProvider.registerInstallationSource(it)
            Tlog.warn(ir.tapsell.mediation.LogTag.T_MEDIATOR, "Installation source: $it")
        }
    }

    /**
     * Computed once, on the first resolveConsent call that needs it, and then reused for the life
     * of the handler.
     */
    private val installedFromPlay by lazy {
        applicationInfoHelper.isAppInstalledFromGooglePlay()
    }

}
