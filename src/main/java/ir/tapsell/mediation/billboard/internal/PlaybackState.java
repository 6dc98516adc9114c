/*
 * Four playback states, INITIATED through TERMINATED.
 */
package ir.tapsell.mediation.billboard.internal;

public enum PlaybackState {
    INITIATED,
    ACTIVE,
    PAUSED,
    TERMINATED
}
