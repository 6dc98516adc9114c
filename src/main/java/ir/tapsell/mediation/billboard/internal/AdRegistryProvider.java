/*
 * Static AdRegistry slot, null until assigned; adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdRegistryProvider implements Provider<AdRegistry> {
    public static AdRegistry instance;
}
