/*
 * A table from UserConsentStatus ordinal to a fixed case number: APPROVED is 1, REJECTED is 2 and
 * UNKNOWN is 3. A switch on the status therefore does not depend on the order of the enum.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.gdpr.UserConsentStatus;

public abstract class UserConsentSwitchMap {
    // Maps each UserConsentStatus ordinal to its switch case index.
    public static final int[] $SwitchMap$ir$tapsell$mediation$core$gdpr$UserConsentStatus;

    static {
        // Ordinals not listed stay 0 and match no case; a constant missing at run time throws a
        // NoSuchFieldError, which its own try skips.
        int[] is = new int[UserConsentStatus.values().length];
        try {
            is[UserConsentStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserConsentStatus.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserConsentStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$core$gdpr$UserConsentStatus = is;
    }
}
