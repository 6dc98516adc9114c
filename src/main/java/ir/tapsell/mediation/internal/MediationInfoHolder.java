/*
 * One mutable static slot for the mediation info adapter, shared across the process and null until
 * set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.adapter.MediationInfoAdapter;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class MediationInfoHolder implements Provider {

    public static MediationInfoAdapter component;

}
