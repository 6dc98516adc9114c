package ir.tapsell.mediation.sentry.internal;

import ir.tapsell.mediation.core.di.CoreComponent;

/**
 * Static slot for the core component used by the sentry module; null until SentryInitializer sets
 * it.
 */
public abstract class SentryCoreHolder {
    /**
     * Read on each access by SentryModule and ReportHandlerProvider, never copied into them.
     */
    public static CoreComponent coreComponent;
}
