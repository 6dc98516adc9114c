/*
 * One mutable static slot for the request state, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class SecondaryComponentHolder implements Provider {

    public static RequestState component;

}
