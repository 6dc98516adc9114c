/*
 * One mutable static slot for the request state holder, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class WaterfallComponentHolder implements Provider {

    public static RequestStateHolder component;

}
