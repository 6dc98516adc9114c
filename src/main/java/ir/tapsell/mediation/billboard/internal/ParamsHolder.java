/*
 * Static slot for the shared ParamsMap, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ParamsHolder implements Provider {
    public static ParamsMap instance;
}
