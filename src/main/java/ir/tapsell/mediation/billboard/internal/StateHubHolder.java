/*
 * Static slot for the shared StateHub, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class StateHubHolder implements Provider {
    public static StateHub instance;
}
