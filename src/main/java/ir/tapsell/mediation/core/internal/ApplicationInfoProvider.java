/*
 * Holds one static ApplicationInfoHelper reference shared across the core; it stays null until
 * assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ApplicationInfoProvider implements Provider {
    public ApplicationInfoProvider() {
    }

    public static ApplicationInfoHelper instance;
}
