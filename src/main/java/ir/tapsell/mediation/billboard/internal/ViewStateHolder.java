package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot holding a ViewStateMap, null until set.
 */
public abstract class ViewStateHolder implements Provider {
    public static EventDispatcher instance;
}
