/*
 * One mutable static slot for the mediation manager, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class MediationManagerHolder implements Provider {

    public static MediationManager instance;

}
