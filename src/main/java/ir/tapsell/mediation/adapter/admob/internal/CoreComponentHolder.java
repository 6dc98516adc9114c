package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.di.CoreComponent;

/**
 * Shared core component of the Admob adapter; set when the adapter's component is built.
 */
public abstract class CoreComponentHolder {
    /**
     * Null until buildComponent sets it; calling a method on it before then throws.
     */
    public static CoreComponent coreComponent;
}
