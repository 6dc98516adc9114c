/*
 * Static CoreComponent slot shared through the class, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.di.CoreComponent;

public abstract class CoreComponentHolder {
    public static CoreComponent coreComponent;
}
