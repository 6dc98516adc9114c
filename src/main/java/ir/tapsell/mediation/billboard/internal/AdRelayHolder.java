/*
 * Static slot for the shared AdRelayRegistry; Java leaves it null until code assigns it.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdRelayHolder implements Provider {
    public static AdRelayRegistry instance;
}
