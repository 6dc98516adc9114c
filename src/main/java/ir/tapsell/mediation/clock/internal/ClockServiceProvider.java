/*
 * Exposes one static TapsellClockProcessor slot for the clock code; it starts null and holds
 * whatever was last assigned to it.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.TapsellClockProcessor;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ClockServiceProvider implements Provider {
    public ClockServiceProvider() {
    }

    public static TapsellClockProcessor service;
}
