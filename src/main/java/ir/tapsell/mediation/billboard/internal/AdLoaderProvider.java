package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.load.AdLoader;
import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Holds a single shared AdLoader; null until something assigns it.
 */
public abstract class AdLoaderProvider implements Provider<AdLoader> {
    public static AdLoader instance;
}
