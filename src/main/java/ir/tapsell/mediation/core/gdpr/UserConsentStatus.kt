/*
 * Three consent states, each mapped to a nullable Boolean, with lookups from a stored ordinal or
 * from a Boolean.
 */
package ir.tapsell.mediation.core.gdpr

/**
 * The user's consent; persisted by ordinal.
 */
enum class UserConsentStatus(val value: Boolean?) {
    APPROVED(true), REJECTED(false), UNKNOWN(null);

    fun isUnknown() = this == UNKNOWN

    companion object {
        /**
         * An out-of-range ordinal such as 5 or -1 gives UNKNOWN. Reordering the constants would
         * change what stored ordinals mean.
         */
        fun fromInt(ordinal: Int): UserConsentStatus = values().getOrNull(ordinal) ?: UNKNOWN

        fun fromBoolean(consent: Boolean) = if (consent) APPROVED else REJECTED
    }
}
