package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Holds a single shared ElementStateRegistry; null until something assigns it.
 */
public abstract class ElementStateRegistryProvider implements Provider<ElementStateRegistry> {
    /**
     * A plain static field with no locking; it stays null until assigned.
     */
    public static ElementStateRegistry instance;
}
