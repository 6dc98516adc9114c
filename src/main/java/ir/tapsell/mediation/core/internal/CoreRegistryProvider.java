/*
 * Holds one static CoreRegistry reference for shared lookup; it stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class CoreRegistryProvider implements Provider {
    public CoreRegistryProvider() {
    }

    public static CoreRegistry registry;
}
