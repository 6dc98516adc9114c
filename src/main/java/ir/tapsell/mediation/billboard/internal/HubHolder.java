package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot holding a TimerHub, null until set.
 */
public abstract class HubHolder implements Provider {
    public static TimerHub instance;
}
