/*
 * Static slot for the shared ElementLayouter, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ElementLayouterHolder implements Provider {
    public static ElementLayouter instance;
}
