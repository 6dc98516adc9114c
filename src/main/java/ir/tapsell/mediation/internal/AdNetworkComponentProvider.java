/*
 * Shares one mutable static slot for the ad network component, null until assigned.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdNetworkComponentProvider implements Provider {

    public static AdNetworkComponent component;

}
