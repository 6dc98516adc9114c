/*
 * Static AdStateHolder slot, null until assigned; the abstract class adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdStateHolderProvider implements Provider<AdStateHolder> {
    public static AdStateHolder instance;
}
