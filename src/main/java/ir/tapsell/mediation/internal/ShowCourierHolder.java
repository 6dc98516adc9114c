/*
 * One mutable static slot for the show courier, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ShowCourierHolder implements Provider {

    public static ShowCourier component;

}
