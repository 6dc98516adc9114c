/*
 * One mutable static slot for the tracker component, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class TrackerComponentHolder implements Provider {

    public static TrackerComponent component;

}
