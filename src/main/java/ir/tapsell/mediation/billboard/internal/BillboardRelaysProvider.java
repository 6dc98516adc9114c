/*
 * Static BillboardRelays slot, null until assigned; the abstract class adds nothing to Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class BillboardRelaysProvider implements Provider<BillboardRelays> {
    public static BillboardRelays instance;
}
