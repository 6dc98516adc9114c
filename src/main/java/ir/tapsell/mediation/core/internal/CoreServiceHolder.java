/*
 * A static slot for one ContextHolder instance, which stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

public abstract class CoreServiceHolder {
    public static ContextHolder instance;
}
