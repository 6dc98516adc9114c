package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot for the MediatorComponent2 instance; null until assigned.
 */
public abstract class MediatorComponent2Provider implements Provider {

    public static MediatorComponent2 instance;

}
