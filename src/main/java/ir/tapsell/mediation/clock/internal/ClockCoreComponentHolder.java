/*
 * Holds one shared CoreComponent in a static field, which stays null until something assigns it.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.di.CoreComponent;

public abstract class ClockCoreComponentHolder {
    public ClockCoreComponentHolder() {
    }

    public static CoreComponent coreComponent;
}
