/*
 * A static slot for the shared CoreState, which stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

public abstract class CoreStateHolder {
    public CoreStateHolder() {
    }

    public static CoreState state;
}
