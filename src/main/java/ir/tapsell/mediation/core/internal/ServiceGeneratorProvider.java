/*
 * Holds one static ServiceGenerator reference shared across the core; it stays null until
 * something assigns it.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.network.ServiceGenerator;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ServiceGeneratorProvider implements Provider {
    public ServiceGeneratorProvider() {
    }

    public static ServiceGenerator instance;
}
