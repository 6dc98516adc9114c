/*
 * Static slot for the shared DefaultOptions, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class OptionsHolder implements Provider {
    public static DefaultOptions instance;
}
