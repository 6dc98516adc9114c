/*
 * Static slot for the shared TapsellInterstitialAdapter, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class InterstitialAdapterHolder implements Provider {
    public static TapsellInterstitialAdapter instance;
}
