/*
 * Static slot for the shared TapsellRewardedAdapter, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class RewardedAdapterHolder implements Provider {
    public static TapsellRewardedAdapter instance;
}
