/*
 * One mutable static slot for the consent handler, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ConsentHandlerHolder implements Provider {

    public static ConsentHandler instance;
}
