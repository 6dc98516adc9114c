/*
 * One mutable static slot for the show component, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ShowComponentHolder implements Provider {

    public static ShowComponent component;

}
