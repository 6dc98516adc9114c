/*
 * Static AdModelMapper slot, null until assigned; the abstract class adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class AdModelMapperProvider implements Provider<AdModelMapper> {
    public static AdModelMapper instance;
}
