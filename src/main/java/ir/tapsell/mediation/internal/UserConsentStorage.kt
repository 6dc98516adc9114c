package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.core.internal.TapsellStorage

/**
 * The user's consent status as stored (its ordinal), read back when the status is unknown.
 */
class UserConsentStorage(tapsellStorage: TapsellStorage) {
    /**
     * Stores the ordinal, defaulting to UNKNOWN's, so reordering UserConsentStatus changes what
     * saved values mean.
     */
    private var consentStatus by tapsellStorage.storedInt("user_consent_status", UserConsentStatus.UNKNOWN.ordinal)

    fun storedConsentStatus(): Int = consentStatus

    fun setStoredConsentStatus(status: Int) {
        consentStatus = status
    }
}
