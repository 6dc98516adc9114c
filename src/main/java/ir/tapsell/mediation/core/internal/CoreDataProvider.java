/*
 * Holds one static CoreData reference, which stays null until something assigns it.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class CoreDataProvider implements Provider {
    public CoreDataProvider() {
    }

    public static CoreData data;
}
