/*
 * Holds one static CoreLifecycle reference, which stays null until something assigns it.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LifecycleProvider implements Provider {
    public LifecycleProvider() {
    }

    public static CoreLifecycle instance;
}
