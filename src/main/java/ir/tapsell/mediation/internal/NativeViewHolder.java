/*
 * One mutable static slot for the native view manager, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.views.ntv.NativeViewManager;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class NativeViewHolder implements Provider {

    public static NativeViewManager component;

}
