package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.core.gdpr.UserConsentStatus

/**
 * The consent and installer snapshot sent with each report.
 */
data class PrivacySettings(
    val userConsentStatus: UserConsentStatus,
    val sdkConsentStatus: UserConsentStatus,
    val installationSource: String?
)
