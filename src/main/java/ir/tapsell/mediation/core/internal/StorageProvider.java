/*
 * Holds one static TapsellStorage reference, which stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class StorageProvider implements Provider {
    public StorageProvider() {
    }

    public static TapsellStorage instance;
}
