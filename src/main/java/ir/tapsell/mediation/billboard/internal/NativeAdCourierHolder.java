/*
 * Static slot for the shared NativeAdCourier, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class NativeAdCourierHolder implements Provider {
    public static NativeAdCourier instance;
}
