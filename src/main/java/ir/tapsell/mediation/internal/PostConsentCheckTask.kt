/*
 * Waits for the primary lifecycle state, then, if the user's consent status is still unknown,
 * resolves an SDK consent decision and passes it to the adapters.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus

internal class PostConsentCheckTask(private val consentContext: ConsentContext, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        consentContext.lifecycle.primaryState.wait {
            val consentHandler = consentContext.consentHandler
            // This is skipped when the user has already approved or rejected, so an explicit
            // choice is never replaced.
            if (PrivacySettingsProvider.userConsentStatus.isUnknown()) {
                val userConsentStatus =
                    consentHandler.resolveConsent(UserConsentStatus.UNKNOWN)
                PrivacySettingsProvider.registerSdkConsentStatus(userConsentStatus)
                consentHandler.requestConsent(activity, userConsentStatus)
            }
        }
    }
}
