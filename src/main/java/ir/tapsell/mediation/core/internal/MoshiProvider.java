/*
 * Holds one static TapsellMoshi reference for shared use; it stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.moshi.TapsellMoshi;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class MoshiProvider implements Provider {
    public MoshiProvider() {
    }

    public static TapsellMoshi instance;
}
