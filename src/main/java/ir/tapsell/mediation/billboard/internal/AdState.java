/*
 * Four lifecycle states, from ACTIVE through two paused kinds to DESTROYED.
 */
package ir.tapsell.mediation.billboard.internal;

public enum AdState {
    ACTIVE,
    PAUSED,
    ONSCREEN_PAUSED,
    DESTROYED
}
