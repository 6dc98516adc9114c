/*
 * Static slot for the shared ElementTracker, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ElementTrackerHolder implements Provider {
    public static ElementTracker instance;
}
