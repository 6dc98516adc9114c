/*
 * Eager singleton with no state; INSTANCE is created when the class loads.
 */
package ir.tapsell.mediation.core.internal;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
