/*
 * Builds a new PrivacySettings from the user consent, SDK consent and installation source that
 * PrivacySettingsProvider reports at call time.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider;
import ir.tapsell.mediation.network.model.PrivacySettings;

public abstract class PrivacySettingsFactory {

    public static PrivacySettings createDefault() {
        return new PrivacySettings(PrivacySettingsProvider.INSTANCE.getUserConsentStatus(), PrivacySettingsProvider.INSTANCE.getSdkConsentStatus(), PrivacySettingsProvider.INSTANCE.getInstallationSource());
    }

}
