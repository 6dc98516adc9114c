/*
 * Waits for the primary lifecycle state, then records the user's explicit consent choice, saves it
 * and sends the resolved decision to the adapters.
 */
package ir.tapsell.mediation.internal

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PostStoreConsentTask(
    private val consentContext: ConsentContext,
    private val activity: Activity,
    private val consented: Boolean
) : () -> Unit {
    override fun invoke() {
        consentContext.lifecycle.primaryState.wait {
            val consentHandler = consentContext.consentHandler
            val status = PrivacySettingsProvider.registerUserConsentStatus(consented)
            Tlog.trace(LogTag.T_MEDIATOR, "storeConsentStatus: $status")
            // The status is saved as its enum ordinal, which resolveConsent later reads back
            // through UserConsentStatus.fromInt.
            consentHandler.userConsentStorage.setStoredConsentStatus(status.ordinal)
            // The resolved value can differ from the user's choice. For example, a rejection on a
            // non-Play install gives true.
            val willAskGdpr = consentHandler.resolveConsent(status)
            PrivacySettingsProvider.registerSdkConsentStatus(willAskGdpr)
            consentHandler.requestConsent(activity, willAskGdpr)
        }
    }
}
