/*
 * Holds one static LifecycleContext reference for shared use; it stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LifecycleContextProvider implements Provider {
    public LifecycleContextProvider() {
    }

    public static LifecycleContext instance;
}
