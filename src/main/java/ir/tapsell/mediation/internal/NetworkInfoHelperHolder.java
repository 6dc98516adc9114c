package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot for the NetworkInfoHelper; null until assigned.
 */
public abstract class NetworkInfoHelperHolder implements Provider {

    /**
     * Plain static field without locking; reads give null until assigned.
     */
    public static NetworkInfoHelper instance;

}
