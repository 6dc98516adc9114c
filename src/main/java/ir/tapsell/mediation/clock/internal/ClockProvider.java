/*
 * Keeps one static TapsellClock reference for shared use, which stays null until something assigns
 * it.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.TapsellClock;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ClockProvider implements Provider {
    public ClockProvider() {
    }

    public static TapsellClock clock;
}
