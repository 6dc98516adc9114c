/*
 * Shared static slots for the core, clock and Sentry components, each null until assigned and
 * visible across the process.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.clock.di.ClockComponent;
import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.sentry.di.SentryComponent;

public abstract class ComponentRegistry {

    public static CoreComponent coreComponent;
    public static ClockComponent clockComponent;
    public static SentryComponent sentryComponent;

}
