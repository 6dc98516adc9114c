/*
 * One shared object that serves as banner, interstitial, rewarded, app-open and native options and
 * overrides nothing.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.AdOptions;

public final class DefaultAdOptions implements AdOptions.Banner, AdOptions.Interstitial, AdOptions.Rewarded, AdOptions.AppOpen, AdOptions.Native {

    public static final DefaultAdOptions instance = new DefaultAdOptions();

    public DefaultAdOptions() {
        super();
    }
}
