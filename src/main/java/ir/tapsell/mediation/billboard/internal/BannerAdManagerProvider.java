/*
 * Static BannerAdManager slot, null until assigned; the abstract class adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class BannerAdManagerProvider implements Provider<BannerAdManager> {
    public static BannerAdManager instance;
}
