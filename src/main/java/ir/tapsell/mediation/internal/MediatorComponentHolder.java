package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot for the MediatorComponentImpl instance; null until assigned.
 */
public abstract class MediatorComponentHolder implements Provider {

    /**
     * Replaced on every preInitialize and registered as the "Mediator" component right after.
     */
    public static MediatorComponentImpl instance;

}
