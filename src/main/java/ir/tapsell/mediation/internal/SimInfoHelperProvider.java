package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot for the SimInfoHelper; null until assigned.
 */
public abstract class SimInfoHelperProvider implements Provider {

    /**
     * Plain static field without locking; reads give null until assigned.
     */
    public static SimInfoHelper instance;

}
