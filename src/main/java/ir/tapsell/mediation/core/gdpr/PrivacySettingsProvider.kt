package ir.tapsell.mediation.core.gdpr

/**
 * The consent given by the user, the consent the SDK resolved from it, and the installer.
 */
object PrivacySettingsProvider {
    var userConsentStatus = UserConsentStatus.UNKNOWN
        private set
    var sdkConsentStatus = UserConsentStatus.UNKNOWN
        private set
    var installationSource: String? = null
        private set

    /**
     * Returns the new status so that callers can act on it directly.
     */
    fun registerUserConsentStatus(consent: Boolean): UserConsentStatus =
        UserConsentStatus.fromBoolean(consent).also { userConsentStatus = it }

    fun registerSdkConsentStatus(consent: Boolean) {
        sdkConsentStatus = UserConsentStatus.fromBoolean(consent)
    }

    fun registerInstallationSource(source: String) {
        installationSource = source
    }

    /**
     * Reads the SDK's resolved status, not the user's own, so UNKNOWN and REJECTED both give
     * false.
     */
    fun isUserConsentApproved() = sdkConsentStatus == UserConsentStatus.APPROVED
}
