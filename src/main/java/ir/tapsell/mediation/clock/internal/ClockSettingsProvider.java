/*
 * Keeps one static TapsellClockProvider reference, which stays null until something assigns it.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ClockSettingsProvider implements Provider {
    public ClockSettingsProvider() {
    }

    public static TapsellClockProvider settings;
}
