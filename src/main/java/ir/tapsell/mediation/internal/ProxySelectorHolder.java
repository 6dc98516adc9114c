/*
 * One mutable static slot for the Tapsell proxy selector, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ProxySelectorHolder implements Provider {

    public static TapsellProxySelector component;

}
