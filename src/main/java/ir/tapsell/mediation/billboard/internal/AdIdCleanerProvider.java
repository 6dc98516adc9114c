/*
 * Static AdIdCleaner slot, null until assigned; adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdIdCleanerProvider implements Provider<AdIdCleaner> {
    public static AdIdCleaner instance;
}
