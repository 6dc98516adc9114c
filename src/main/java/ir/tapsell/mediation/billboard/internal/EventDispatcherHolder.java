package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot holding an EventDispatcher, null until set.
 */
public abstract class EventDispatcherHolder implements Provider {
    /**
     * A plain static field with no locking; it stays null until assigned.
     */
    public static EventDispatcher instance;
}
