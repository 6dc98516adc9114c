/*
 * Static slot for the shared AdLoaderContext, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LoaderHolder implements Provider {
    public static AdLoaderContext instance;
}
