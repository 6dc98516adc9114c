/*
 * Three repeat modes: RESTART, REVERSE and INFINITE.
 */
package ir.tapsell.mediation.billboard.internal;

public enum RepeatMode {
    RESTART,
    REVERSE,
    INFINITE
}
