package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

/**
 * Static slot holding a shared NativeAdCourier, null until set.
 */
public abstract class ClickHolder implements Provider {
    public static NativeAdCourier instance;
}
