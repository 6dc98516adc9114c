/*
 * Holds one static GoogleServicesHelper reference shared across the core; it stays null until
 * something assigns it.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.GoogleServicesHelper;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class GoogleServicesProvider implements Provider {
    public GoogleServicesProvider() {
    }

    public static GoogleServicesHelper instance;
}
