package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot for the ConsentComponent; null until assigned.
 */
public abstract class ConsentComponentHolder implements Provider {

    public static ConsentComponent instance;

}
