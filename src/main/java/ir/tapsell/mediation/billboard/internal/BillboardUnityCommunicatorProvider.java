/*
 * Static BillboardUnityCommunicator slot, null until assigned; the abstract class adds nothing to
 * Provider.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class BillboardUnityCommunicatorProvider implements Provider<BillboardUnityCommunicator> {
    public static BillboardUnityCommunicator instance;
}
