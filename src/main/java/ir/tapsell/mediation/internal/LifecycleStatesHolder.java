/*
 * One mutable static slot for the lifecycle states, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LifecycleStatesHolder implements Provider {

    public static LifecycleStates instance;

}
